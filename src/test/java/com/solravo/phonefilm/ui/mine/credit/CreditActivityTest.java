/*
 * Checks that a code scanned on CreditActivity is activated through the fake server. A known
 * credit code worth 25 must show the credit_activate_ok toast, add 25 cuts and be marked used. An
 * unknown code must be sent to api/credit/activate unchanged, show credit_activate_failed and
 * leave the cuts at 0. The scan helper carries the code through ScanActivity and hands its result
 * back by hand, because Robolectric only records an activity started for a result.
 */
package com.solravo.phonefilm.ui.mine.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.MainTestBase;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.fragment.MineFragment;
import com.solravo.stub.server.FakeServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class CreditActivityTest extends MainTestBase {

    @Test
    public void scannedCreditCodeIsActivated() throws Exception {
        FakeServer.Account account = signIn();
        server.addCreditCode("CR-7788", 25);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The first test reaches the screen from the Mine tab's Credits entry; the second test
        // starts it directly.
        click(tab(start(MainActivity.class), R.id.llMine, MineFragment.class).getView().findViewById(R.id.tvCredits));
        scan(next(CreditActivity.class), "CR-7788");
        await(() -> app.getString(R.string.credit_activate_ok).equals(toast()));
        assertEquals(25, account.cuts);
        assertTrue(server.code("CR-7788").used);
    }

    @Test
    public void unknownCreditCodeIsRefused() throws Exception {
        FakeServer.Account account = signIn();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        scan(start(CreditActivity.class), "CR-NONE");
        await(() -> app.getString(R.string.credit_activate_failed).equals(toast()));
        assertEquals("CR-NONE", server.lastRequest("api/credit/activate").json().get("code").getAsString());
        assertEquals(0, account.cuts);
    }

    /** Scan opens the camera screen, which reads the code and hands it back. */
    private static void scan(CreditActivity credits, String code) throws Exception {
        click(credits.tvCreditScan);
        // The click starts ScanActivity for a result. Robolectric only records that intent, so the
        // activity is built from it on the next line.
        ShadowActivity.IntentForResult toScan = shadowOf(credits).getNextStartedActivityForResult();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, toScan.intent).setup().get();
        showQr(scan.findViewById(R.id.surfaceView), () -> scan.camera, code);
        // ScanActivity must have finished itself after reading the code; otherwise its result
        // would not be set yet.
        assertTrue(scan.isFinishing());
        // Passing the recorded intent lets Robolectric find the request code, so CreditActivity's
        // onActivityResult gets ScanActivity's result code and data.
        shadowOf(credits).receiveResult(toScan.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }
}
