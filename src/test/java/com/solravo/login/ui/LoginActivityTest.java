/*
 * Tests the login screen against FakeServer: a good sign-in stores session, user id and e-mail,
 * opens Main and Main then sends that session; each refusal gets its own toast, the local ones
 * sending no request; and the language picker on Login and on the Mine tab stores a code and
 * relabels the screens.
 */
package com.solravo.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.example.login.R;
import com.solravo.phonefilm.AppTestBase;
import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.fragment.MineFragment;
import com.solravo.stub.server.FakeServer;
import com.zh.common.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {
    private LoginActivity login;

    @Before
    public void open() {
        login = start(LoginActivity.class);
    }

    /** Types the e-mail and password, taps Log in and returns the toast it brings. */
    private String submit(String email, String pwd) {
        // The count is read before typing so the wait ends on a new toast, not on one left from an
        // earlier submit.
        int shown = ShadowToast.shownToastCount();
        login.etEmail.setText(email);
        login.etPwd.setText(pwd);
        click(login.tvSubmit);
        await(() -> ShadowToast.shownToastCount() > shown);
        return toast();
    }

    /** Opens the language picker from the title bar and confirms the option at the index. */
    private static void pickLanguage(View titleRight, int index) {
        click(titleRight);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Seven entries are expected; the index picks among them, then the positive button
        // confirms, and idle runs the work that confirm posted.
        assertEquals(7, picker.getListView().getCount());
        shadowOf(picker).clickOnItem(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void logInStoresTheSessionAndOpensMain() {
        FakeServer.Account account = server.addAccount(EMAIL, PASSWORD);
        login.etEmail.setText(EMAIL);
        login.etPwd.setText(PASSWORD);
        click(login.tvSubmit);
        await(() -> SpUtil.getBooleanSF("isLogin"));
        FakeServer.Request sent = server.lastRequest("api/user/login");
        assertEquals(EMAIL, sent.params.get("email"));
        assertEquals("pwd=" + PASSWORD, sent.body); // the password travels in the body, not the URL
        assertNull(sent.params.get("pwd"));
        assertEquals(account.id, SpUtil.getStringSF("userId"));
        // The session only has to be non-empty here; its value is compared below with what Main
        // sends.
        assertFalse(SpUtil.getStringSF("sessionId").isEmpty());
        assertEquals(EMAIL, SpUtil.getStringSF("email"));
        assertTrue(login.isFinishing());
        // next fails unless the activity started next is Main, and builds Main from that intent.
        next(MainActivity.class);
        // Main asks the server with the stored session
        await(() -> server.lastRequest("api/sysClassOne/find_list") != null);
        // find_list is awaited because Main asks for it on its own after starting; the session it
        // carries must be the stored one.
        assertEquals(SpUtil.getStringSF("sessionId"), server.lastRequest("api/sysClassOne/find_list").sessionId);
    }

    @Test
    public void eachRefusalGetsItsOwnMessage() {
        // Empty e-mail, a single-space password and the five-character 12345 are refused locally,
        // as the still-empty request list proves.
        assertEquals(login.getString(R.string.login_input_email), submit("", PASSWORD));
        assertEquals(login.getString(R.string.login_input_pwd), submit(EMAIL, " "));
        assertEquals(login.getString(R.string.than_12_bits), submit(EMAIL, "12345"));
        assertTrue(server.requests().isEmpty());
        // With the account disabled, a wrong password gives the bad-credentials message and the
        // right one the account-failure message; both reach the server, so two requests, and no
        // session is stored.
        server.addAccount(EMAIL, PASSWORD).disabled = true;
        assertEquals(login.getString(R.string.incorrect_account_or_password), submit(EMAIL, "wrong12"));
        assertEquals(login.getString(R.string.account_failure), submit(EMAIL, PASSWORD));
        assertEquals(2, server.requests().size());
        assertEquals("", SpUtil.getStringSF("sessionId"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void pickerOnLoginAndMineStoresTheCodeAndRelabels() {
        // Index 3 stores the code german, the app resources switch to de, and the already open
        // login screen's title, button, label and hint are relabelled.
        pickLanguage(login.title, 3);
        assertEquals("german", SpUtil.getStringSF("language"));
        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Deutsch", login.title.getText().toString());
        assertEquals("Anmelden", login.tvSubmit.getText().toString());
        assertEquals("Passwort", login.tvPwd.getText().toString());
        assertEquals("Bitte geben Sie Ihre E-Mail ein", login.etEmail.getHint().toString());
        // the same picker on the Mine tab
        signIn();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.llMine));
        View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
        // Index 4 on the Mine tab's picker stores greek, moves the app resources to el and
        // relabels the tab's title.
        pickLanguage(mine.findViewById(R.id.title_bar_right_text_view), 4);
        assertEquals("greek", SpUtil.getStringSF("language"));
        assertEquals("el", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Προφίλ", ((TextView) mine.findViewById(R.id.title_bar_center_text)).getText().toString());
    }
}
