/*
 * Checks that an account with register verification on and no licence is sent from the main screen
 * to the licence upload, and is not sent again after one upload. The test changes flags on the
 * first server account and signs in. mainOpensUpload starts and destroys MainActivity to see
 * whether it opens the upload screen. The upload screen is then run with a picked file, and the
 * test checks the stored licence and the account's status.
 */
package cn.zennovik.activity.ui.uploadBusiness;

import static cn.zennovik.activity.ScreenTexts.next;
import static cn.zennovik.activity.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import cn.zennovik.activity.AppTestSupport;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.main.MainActivity;
import cn.zennovik.activity.ui.uploadBusiness.activity.UploadBusinessLicenseStep1Activity;
import cn.zennovik.activity.util.AppAccountHelper;

/** With register verification on and no licence, the main screen forces the licence upload. */
@RunWith(RobolectricTestRunner.class)
public class UploadBusinessLicenseTest extends AppTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the main screen and answers the upload screen it opens (null when none within a second). */
    private Intent mainOpensUpload() {
        MainActivity.show(app);
        // show starts MainActivity through the application, and next() hands back that intent so
        // the activity is built the way the app starts it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next()).setup();
        Intent[] upload = new Intent[1];
        // The deadline is 1.5 s after the start; passing it without an upload intent ends the
        // wait, and the method returns null.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> {
            // Each poll drains every started intent, so other screens opened by the main screen do
            // not hide the upload one.
            for (Intent i = next(); i != null; i = next()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(UploadBusinessLicenseStep1Activity.class.getName())) upload[0] = i;
            }
            return upload[0] != null || System.currentTimeMillis() > end;
        });
        // The main screen is destroyed before returning, so the second call starts from a fresh
        // one.
        main.destroy();
        return upload[0];
    }

    @Test
    public void missingLicenceIsUploadedOnceThenUnderReview() throws Exception {
        JsonObject account = SERVER.state.getAsJsonArray("accounts").get(0).getAsJsonObject();
        account.addProperty("OpenRegisterVerify", true);
        // The first server account gets verification on and no licence; the finally block restores
        // verification off, an uploaded licence and an approved status.
        account.addProperty("HasUploadLicense", false);
        try {
            signIn();
            Intent intent = mainOpensUpload();
            // The upload screen must be told that it runs as part of registration.
            assertTrue(intent.getBooleanExtra(UploadBusinessLicenseStep1Activity.ARGUMENT_BOOLEAN_IS_REGISTER, false));
            Activity upload = Robolectric.buildActivity(UploadBusinessLicenseStep1Activity.class, intent).setup().get();
            assertTrue(texts(upload.getWindow().getDecorView()).contains("执照状态：未上传"));
            upload.findViewById(R.id.tv_license_pick).performClick();
            waitFor(() -> true);
            File picture = new File(app.getCacheDir(), "licence.png");
            // These three bytes are what the server must end up storing.
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // The test waits for the upload screen to finish itself, which it expects once the
            // upload is done.
            waitFor(upload::isFinishing);
            // AQID is the Base64 form of the bytes 1, 2, 3, so the server received exactly the
            // picked file's content.
            assertEquals("AQID", SERVER.state.getAsJsonObject("aLicenses").get("10001").getAsString());
            assertEquals("审核中", AppAccountHelper.getAccountInfo().getLicenseStatus());
            // With the status now under review, the main screen must no longer open the upload.
            assertEquals(null, mainOpensUpload());
        } finally {
            account.addProperty("OpenRegisterVerify", false);
            account.addProperty("HasUploadLicense", true);
            account.addProperty("LicenseStatus", "审核通过");
            SERVER.state.remove("aLicenses");
        }
    }
}
