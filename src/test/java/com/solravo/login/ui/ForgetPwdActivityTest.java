/*
 * Drives the forgotten-password path end to end against FakeServer: Login's forget link, the
 * mailed code, the new password, then a sign-in with it. Each screen is built by Robolectric from
 * the intent the previous one started, and results are handed back by hand with receiveResult.
 */
package com.solravo.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.login.R;
import com.solravo.phonefilm.AppTestBase;
import com.solravo.stub.server.FakeServer;
import com.zh.common.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ForgetPwdActivityTest extends AppTestBase {
    private ActivityController<ForgetPwdActivity> controller;

    /**
     * controller is set inside the test, so the forget screen and the countdown started by the
     * check tap are destroyed with it after each run.
     */
    @After
    public void stopCountdown() {
        controller.destroy();
    }

    @Test
    public void newPasswordReachesTheServerAndLogsIn() {
        server.addAccount(EMAIL, PASSWORD);
        LoginActivity login = start(LoginActivity.class);
        click(login.tvForget);
        controller = Robolectric.buildActivity(ForgetPwdActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ForgetPwdActivity forget = controller.get();
        forget.etEmail.setText(EMAIL);
        click(forget.tvCheck);
        // The label reading 59s marks the code request answered and the countdown begun, so a mail
        // exists for the next line to read.
        await(() -> "59s".equals(forget.tvCheck.getText().toString()));
        // The code typed is whatever the server last mailed to that address.
        forget.etEmailCode.setText(server.lastMail(EMAIL));
        click(forget.findViewById(R.id.tvSubmit));
        // Step two is built from the intent Submit started, not fresh, so it receives the extras
        // the first step set.
        Intent toNext = shadowOf(app).getNextStartedActivity();
        ForgetPwdNextActivity next = Robolectric.buildActivity(ForgetPwdNextActivity.class, toNext).setup().get();
        next.etPwd.setText("renewed9");
        next.etPwdAgain.setText("renewed9");
        click(next.findViewById(R.id.tvSubmit));
        // Finishing is taken as the sign that the change request was answered.
        await(next::isFinishing);
        FakeServer.Request sent = server.lastRequest("api/user/changePwd");
        assertEquals(EMAIL, sent.params.get("email"));
        assertEquals(server.lastMail(EMAIL), sent.params.get("code"));
        assertEquals("pwd=renewed9", sent.body); // the password travels in the body, not the URL
        assertNull(sent.params.get("pwd"));
        assertEquals("renewed9", server.account(EMAIL).password);
        // Robolectric does not carry results between activities, so next's result is delivered to
        // forget by hand, after which forget finishes.
        shadowOf(forget).receiveResult(toNext, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
        assertTrue(forget.isFinishing());
        // back on Login, the new password signs in
        login.etEmail.setText(EMAIL);
        login.etPwd.setText("renewed9");
        click(login.tvSubmit);
        // isLogin in preferences is the sign that the login with the new password was accepted.
        await(() -> SpUtil.getBooleanSF("isLogin"));
    }
}
