/*
 * Checks how PrepaidActivity handles prepaid codes against the fake server. In the first test a
 * code is read through zbar's QRActivity. The camera permission is granted first, because its
 * startCamera opens the camera only when that permission is held. The scanned text must fill
 * etCode, and the lookup dialog's "Use it" button must credit 30 cuts, mark the code used and
 * empty the field. The second test types its codes: an unknown one must show the server's "No such
 * code" toast, and a used one must show a dialog whose button reads "Already used" and that sends
 * no api/user/scanUseCount request.
 */
package com.solravo.phonefilm.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.SurfaceView;
import android.view.ViewGroup;

import cn.bertsir.zbar.QRActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solravo.phonefilm.MainTestBase;
import com.solravo.phonefilm.R;
import com.solravo.stub.server.FakeServer;
import com.zh.common.view.dialog.CustomDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class PrepaidActivityTest extends MainTestBase {

    @Test
    public void scannedCodeIsLookedUpAndItsUsesGoToTheAccount() throws Exception {
        FakeServer.Account account = signIn();
        server.addPrepaidCode("PP-2024-0001", 30);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Opening through the ARouter path shows that "/app/prepaid" resolves to PrepaidActivity,
        // which next() then picks up.
        ARouter.getInstance().build("/app/prepaid").navigation(app);
        PrepaidActivity prepaid = next(PrepaidActivity.class);
        click(prepaid.findViewById(R.id.tvScan));
        QRActivity qr = next(QRActivity.class);
        // The content frame's first child is the FrameLayout that QRActivity builds in onCreate,
        // and its child 0 is the SurfaceView, added before the title.
        ViewGroup root = (ViewGroup) ((ViewGroup) qr.findViewById(android.R.id.content)).getChildAt(0);
        // QRActivity keeps its camera in a private field, so it is read by reflection. A supplier
        // is passed because the camera exists only once startCamera has run.
        showQr((SurfaceView) root.getChildAt(0), () -> ReflectionHelpers.getField(qr, "camera"), "PP-2024-0001");
        assertEquals("PP-2024-0001", prepaid.etCode.getText().toString());

        click(prepaid.findViewById(R.id.tvChange));
        // The dialog text gives the code's worth, 30 here, before anything is used.
        AlertDialog found = dialog("This prepaid code is worth 30 cuts");
        assertEquals("Use it", found.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        found.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog("Done: 30 cuts have been added to your account");
        assertEquals(30, account.cuts);
        assertTrue(server.code("PP-2024-0001").used);
        // An empty field shows the form is reset for the next code.
        assertEquals("", prepaid.etCode.getText().toString());
    }

    @Test
    public void aUsedCodeIsNotUsedAgainAndAnUnknownOneShowsTheServersMessage() {
        FakeServer.Account account = signIn();
        server.addPrepaidCode("PP-USED", 10);
        server.code("PP-USED").used = true;
        PrepaidActivity prepaid = start(PrepaidActivity.class);
        prepaid.etCode.setText("PP-NONE");
        click(prepaid.findViewById(R.id.tvChange));
        await(() -> "No such code".equals(toast()));
        prepaid.etCode.setText("PP-USED");
        click(prepaid.findViewById(R.id.tvChange));
        AlertDialog found = dialog("This prepaid code is worth 10 cuts");
        assertEquals("Already used", found.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        found.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any request the click may have queued run first, so the null check below
        // cannot pass merely because the request had not been sent yet.
        idle();
        assertNull(server.lastRequest("api/user/scanUseCount"));
        assertEquals(0, account.cuts);
    }

    /**
     * Waits for a CustomDialog with exactly this message; the type check passes over other alert
     * dialogs. The second getLatestAlertDialog call returns the dialog the wait matched, unless a
     * newer one opened in the meantime.
     */
    private static AlertDialog dialog(String message) {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof CustomDialog
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
