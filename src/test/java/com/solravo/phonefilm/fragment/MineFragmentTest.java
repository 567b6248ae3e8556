/*
 * Tests the Mine tab in three flows against the fake server and stub machine. Signed out, only the
 * sign-in panel shows. Signed in and linked, the tab shows the account's id, company, country,
 * downloaded portrait and machine name. Picking a picture runs through the external picture
 * selector, uploads the image and makes it the account's new portrait. Logging out ends the server
 * session, turns Bluetooth off, clears the stored device name and opens login.
 */
package com.solravo.phonefilm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.luck.picture.lib.PictureSelectorActivity;
import com.solravo.login.ui.LoginActivity;
import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.MainTestBase;
import com.solravo.phonefilm.MyApp;
import com.solravo.phonefilm.R;
import com.solravo.stub.server.FakeServer;
import com.zh.common.utils.SpUtil;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MineFragmentTest extends MainTestBase {

    @Test
    public void showsTheSignedOutPanelOrTheUserAndTheMachine() {
        // No signIn() has run, so the Main activity opens in the signed-out state.
        MineFragment out = tab(start(MainActivity.class), R.id.llMine, MineFragment.class);
        assertEquals(View.VISIBLE, out.llNoLogin.getVisibility());
        assertEquals(View.GONE, out.llIsLogin.getVisibility());
        assertEquals(View.GONE, out.llDevice.getVisibility());
        // Home's categories answer 401 without a session and that answer clears the login, so it
        // is awaited before signing in.
        await(() -> app.getString(R.string.please_login_again).equals(toast()));

        // The profile fields are set on the server account after signing in but before Mine is
        // opened, so the profile request made on opening returns them.
        FakeServer.Account account = signIn();
        account.companyName = "Acme Films";
        account.countryName = "Italy";
        account.headPortrait = server.baseUrl() + "api/file/download?fileKey=cover1.png";
        MineFragment mine = tab(linkedMain(), R.id.llMine, MineFragment.class);
        // A non-empty company name is taken as the sign that the profile answer has been applied.
        await(() -> mine.tvCompany.getText().length() > 0);
        assertEquals(View.GONE, mine.llNoLogin.getVisibility());
        // The account's id is shown zero-padded to six digits after "ID: ".
        assertEquals("ID: 000001", mine.tvEmail.getText().toString());
        assertEquals("Acme Films", mine.tvCompany.getText().toString());
        assertEquals("Italy", mine.tvNation.getText().toString());
        await(() -> server.lastRequest("api/file/download") != null);
        // The portrait URL's fileKey query value is what the app sends back to the download
        // endpoint.
        assertEquals("cover1.png", server.lastRequest("api/file/download").params.get("fileKey"));
        // The machine name comes from the link made by linkedMain().
        assertEquals("Machine in use: ProScreen-01", mine.tvDevice.getText().toString());
        assertEquals(app.getString(R.string.cut_mate), mine.tvDeviceStatus.getText().toString());
    }

    @Test
    public void pickedPictureIsUploadedAndBecomesTheHeadPortrait() throws Exception {
        FakeServer.Account account = signIn();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class);
        click(tab(main, R.id.llMine, MineFragment.class).ivHeader);
        // Tapping the header starts exactly one activity for a result, the picture selector, which
        // the assertNull below confirms.
        Intent toSelector = shadowOf(main).getNextStartedActivityForResult().intent;
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // The selector is run for real with the intent Main sent it, and it in turn asks the
        // system for content with ACTION_GET_CONTENT.
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, toSelector).setup().get();
        Intent pick = shadowOf(selector).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(app.getCacheDir(), "face.png");
        // A bundled PNG is copied into the cache so the pick can return a real file URI.
        Files.copy(getClass().getResourceAsStream("/server/files/icon_apple.png"), picture.toPath());
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The selector's own result code and intent are relayed back to Main, in the same way the
        // framework would return them.
        shadowOf(main).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // The upload is followed by a download of the new portrait, so a download request marks
        // the end of the round trip.
        await(() -> server.lastRequest("api/file/download") != null);
        // The account's portrait is now a download URL whose key starts with "upload_". It must
        // also end with the key the app just downloaded, and fetching it must return bytes.
        assertTrue(account.headPortrait, account.headPortrait.startsWith(server.baseUrl() + "api/file/download?fileKey=upload_"));
        assertTrue(account.headPortrait.endsWith(server.lastRequest("api/file/download").params.get("fileKey")));
        assertTrue(get(account.headPortrait).length > 0);
    }

    @Test
    public void logOutEndsTheSessionStopsBluetoothAndOpensLogin() throws Exception {
        signIn();
        // The session id is read before logging out because logout clears the stored one.
        String session = SpUtil.getStringSF("sessionId");
        MineFragment mine = tab(linkedMain(), R.id.llMine, MineFragment.class);
        click(mine.tvOutLogin);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the isLogin flag and the app's Bluetooth status must fall before the checks run.
        await(() -> !SpUtil.getBooleanSF("isLogin") && !MyApp.bluetoothStatus);
        assertEquals(session, server.lastRequest("api/user/outLogin").sessionId);
        // A raw request with the old session id to a signed-in endpoint getting code 401 shows the
        // server ended that session, not only the app.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/user/find_detail")
                .header("sessionId", session).post(RequestBody.create(null, "")).build()).execute().body().string();
        assertTrue(answer, answer.contains("\"code\":401"));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals("", SpUtil.getStringSF("device_name"));
        next(LoginActivity.class);
    }

    /**
     * Plain GET with a new client, returning the whole body as bytes.
     */
    private static byte[] get(String url) throws java.io.IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }
}
