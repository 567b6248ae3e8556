/*
 * Tests registration in two steps against FakeServer: step one checks a serial, requests a mail
 * code, fills company and country and starts step two; step two checks the passwords match,
 * creates the account and returns result 123 so both screens close. stepOne is shared by both
 * tests and leaves reg and controller set for the destroy after each.
 */
package com.solravo.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.login.R;
import com.solravo.phonefilm.AppTestBase;
import com.solravo.phonefilm.WebActivity;
import com.solravo.stub.server.FakeServer;
import com.zh.common.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RegisterActivityTest extends AppTestBase {
    /**
     * SERIAL is registered with the server in stepOne; NEW is the address being registered.
     */
    private static final String SERIAL = "PS-2024-0001", NEW = "new@test.example";
    private ActivityController<RegisterActivity> controller;
    private RegisterActivity reg;

    @After
    public void stopCountdown() {
        controller.destroy();
    }

    /** Login's Register link, then step 1 as a user fills it; returns the intent of step 2. */
    private Intent stepOne() {
        // The serial is added first so its validity check passes; the wait below takes the e-mail
        // field turning focusable as the sign the check passed.
        server.addSerial(SERIAL);
        click(start(LoginActivity.class).tvToRegister);
        controller = Robolectric.buildActivity(RegisterActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        reg = controller.get();
        reg.etDeviceCode.setText(SERIAL);
        click(reg.tvCheck);
        await(() -> reg.etEmail.isFocusable());
        reg.etEmail.setText(NEW);
        click(reg.tvCode);
        // 59s on the code button marks the mail sent and the countdown begun, so lastMail has a
        // code.
        await(() -> "59s".equals(reg.tvCode.getText().toString()));
        reg.etEmailCode.setText(server.lastMail(NEW));
        reg.etCompany.setText("Film Co");
        reg.etCountry.setText("Germany");
        reg.checkbox.setChecked(true);
        click(reg.findViewById(R.id.tvSubmit));
        // Submit must start an activity for result with request code 123; the application's queue
        // then yields the intent step two is built from.
        assertEquals(123, shadowOf(reg).getNextStartedActivityForResult().requestCode);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void stepOneVerifiesSerialAndMailAndOpensTermsAndStepTwo() {
        // German is stored before step one so the terms link resolves to the German agreement
        // page.
        SpUtil.setStringSF("language", "german");
        Intent toNext = stepOne();
        assertEquals(SERIAL, server.lastRequest("api/sysSerial/isValid").params.get("serialNum"));
        assertEquals(NEW, server.lastRequest("api/mail/sendCode").params.get("mail"));
        assertEquals(RegisterNextActivity.class.getName(), toNext.getComponent().getClassName());
        // Step two receives the mailed code and the country as extras.
        assertEquals(server.lastMail(NEW), toNext.getStringExtra("emailCode"));
        assertEquals("Germany", toNext.getStringExtra("countryName"));
        RegisterNextActivity next = Robolectric.buildActivity(RegisterNextActivity.class, toNext).setup().get();
        assertTrue(next.tvDeviceCode.getText().toString().endsWith(SERIAL));
        // the terms link opens the agreement page of the chosen language
        Spanned terms = (Spanned) reg.tvXiYi.getText();
        // Calling onClick on the first clickable span of the terms text acts as a tap on the link;
        // the page is the WebView WebActivity adds as the container's first child.
        terms.getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(reg.tvXiYi);
        WebActivity web = next(WebActivity.class);
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.container)).getChildAt(0);
        assertEquals("http://agreement.example/files/GERMAN.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void stepTwoCreatesTheAccountAndClosesBothScreens() {
        Intent toNext = stepOne();
        RegisterNextActivity next = Robolectric.buildActivity(RegisterNextActivity.class, toNext).setup().get();
        next.etPwd.setText("newpass1");
        // Different passwords must give the two_password toast; only after they match does submit
        // create the account.
        next.etPwdAgain.setText("newpass2");
        click(next.findViewById(R.id.tvSubmit));
        assertEquals(next.getString(R.string.two_password), toast());
        next.etPwdAgain.setText("newpass1");
        click(next.findViewById(R.id.tvSubmit));
        await(next::isFinishing);
        FakeServer.Account account = server.account(NEW);
        assertEquals("newpass1", account.password);
        assertEquals(SERIAL, account.serialNum);
        assertEquals("Film Co", account.companyName);
        // The new account keeps the serial and company from step one and starts with zero cuts.
        assertEquals(0, account.cuts);
        assertEquals(123, shadowOf(next).getResultCode());
        // The result is passed to step one by hand; receiving it makes step one finish too.
        shadowOf(reg).receiveResult(toNext, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
        assertTrue(reg.isFinishing());
    }
}
