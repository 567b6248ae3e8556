/*
 * Checks the parameter-set editor opened from the Param tab. Editing a stored set named Film
 * (speed 3, pressure 60) renames it and steps the speed bar once, and saving must update that same
 * set in place. Adding a new set must show param_add_success and append a Glass set. The bar moves
 * must also have reached the machine as the three listed BD commands.
 */
package com.solravo.phonefilm.ui.param;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.SeekBar;

import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.MainTestBase;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.fragment.ParamFragment;
import com.solravo.stub.server.FakeServer;

import java.util.Arrays;

import org.junit.Test;

public class AddParamActivityTest extends MainTestBase {

    @Test
    public void barMovesReachTheMachineAndSaveUpdatesOrCreatesTheSet() {
        FakeServer.Account account = signIn();
        FakeServer.ParamSet film = new FakeServer.ParamSet();
        film.id = 50;
        film.name = "Film";
        film.speed = "3";
        film.pressure = "60";
        account.paramSets.add(film);
        MainActivity main = linkedMain();
        ParamFragment param = tab(main, R.id.llParam, ParamFragment.class);
        await(() -> server.lastRequest("api/sysUseConfig/find_page") != null);
        idle();
        click(row(param.getView().findViewById(R.id.recyclerView), 0, R.id.tvEdit));
        AddParamActivity edit = next(AddParamActivity.class);
        // Speed "3" reads as progress 2, and one step right saves "4", so the saved speed is one
        // more than the bar's progress.
        assertEquals(2, edit.sbSpeed.getProgress());
        edit.etName.setText("Film B");
        press(edit.sbSpeed, KeyEvent.KEYCODE_DPAD_RIGHT);
        click(edit.findViewById(R.id.tvSave));
        await(edit::isFinishing);
        // The set object itself holds the new values, showing the save changed the existing set
        // with id 50 and left its pressure at 60.
        assertEquals("Film B 4 60", film.name + " " + film.speed + " " + film.pressure);

        click(param.getView().findViewById(R.id.tvAdd));
        AddParamActivity add = next(AddParamActivity.class);
        add.etName.setText("Glass");
        // Two steps on sbDown; the saved Glass set still ends with speed 1 and pressure 60.
        press(add.sbDown, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(add.sbDown, KeyEvent.KEYCODE_DPAD_RIGHT);
        click(add.findViewById(R.id.tvSave));
        await(add::isFinishing);
        assertEquals(app.getString(R.string.param_add_success), toast());
        // The new set is appended after Film, at index 1.
        FakeServer.ParamSet glass = account.paramSets.get(1);
        assertEquals("Glass 1 60", glass.name + " " + glass.speed + " " + glass.pressure);
        // containsAll checks only that the three commands were sent, not their order or how often.
        await(() -> machine.commands().containsAll(Arrays.asList("BD:100,11,4;", "BD:100,12,45;", "BD:100,12,60;")));
    }

    /**
     * Calls onKeyDown directly, so the bar needs no focus; a right arrow moves it by its key step,
     * and idle runs what that posts.
     */
    private static void press(SeekBar bar, int key) {
        bar.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        idle();
    }
}
