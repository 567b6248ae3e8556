/*
 * Checks the jog screen, EditParamActivity, that the Param tab's reset opens. Holding an arrow
 * must send its move command again and again, and releasing or cancelling the touch must send
 * BD:100,0;. Leaving the screen must send BD:100,13; as the last command. openJog builds the
 * screen from the intent the reset click started, and waits for BD:100,16; before any test touches
 * an arrow. The second test sets MainActivity's deviceIsWorking between press and release, and
 * checks that the stop is still sent and nothing follows it.
 */
package com.solravo.phonefilm.ui.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.MainTestBase;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.fragment.ParamFragment;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class EditParamActivityTest extends MainTestBase {

    /** The jog screen opened from the Param tab's reset, once the machine is in setting mode. */
    private ActivityController<EditParamActivity> openJog(MainActivity main) {
        click(tab(main, R.id.llParam, ParamFragment.class).getView().findViewById(R.id.tvReset));
        // Robolectric only records the started intent, so the activity is built from it; setup
        // runs it through create, start and resume.
        ActivityController<EditParamActivity> jog =
                Robolectric.buildActivity(EditParamActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        await(() -> machine.commands().contains("BD:100,16;"));
        return jog;
    }

    @Test
    public void heldArrowRepeatsItsMoveReleaseStopsLeavingSaves() {
        signIn();
        ActivityController<EditParamActivity> jog = openJog(linkedMain());
        touch(jog.get().vTop, MotionEvent.ACTION_DOWN);
        // At least three copies of BD:100,3; show that the move repeats while the arrow is held,
        // not only once on the down event.
        await(() -> Collections.frequency(machine.commands(), "BD:100,3;") >= 3);
        touch(jog.get().vTop, MotionEvent.ACTION_UP);
        await(() -> machine.commands().contains("BD:100,0;"));
        // Pausing, stopping and destroying the activity is how the test leaves the screen.
        jog.pause().stop().destroy();
        await(() -> machine.commands().contains("BD:100,13;"));
        List<String> sent = machine.commands();
        // The last move comes before the first stop, so no move was sent after release; the sent
        // list is printed if this fails.
        assertTrue(sent.toString(), sent.lastIndexOf("BD:100,3;") < sent.indexOf("BD:100,0;"));
        assertEquals("BD:100,13;", sent.get(sent.size() - 1));
    }

    @Test
    public void aHoldCancelledOrReleasedAfterTheMachineStartedWorkStillStops() throws InterruptedException {
        signIn();
        MainActivity main = linkedMain();
        EditParamActivity jog = openJog(main).get();
        touch(jog.vLeft, MotionEvent.ACTION_DOWN);
        await(() -> machine.commands().contains("BD:100,1;"));
        touch(jog.vLeft, MotionEvent.ACTION_CANCEL);
        await(() -> machine.commands().contains("BD:100,0;"));
        touch(jog.vRight, MotionEvent.ACTION_DOWN);
        await(() -> machine.commands().contains("BD:100,2;"));
        // Set while the right arrow is held, so the release happens with the machine marked as
        // working.
        main.deviceIsWorking = true;
        touch(jog.vRight, MotionEvent.ACTION_UP);
        // Two stops: one from the cancel and one from this release.
        await(() -> Collections.frequency(machine.commands(), "BD:100,0;") == 2);
        // The pause gives any late move time to be sent; the last command must still be the stop.
        Thread.sleep(300);
        assertEquals("BD:100,0;", machine.commands().get(machine.commands().size() - 1));
    }

    /**
     * A touch at (10, 10) with zero down and event times, sent through dispatchTouchEvent so the
     * arrow's touch handling receives it as it would a real one.
     */
    private static void touch(View arrow, int action) {
        arrow.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }
}
