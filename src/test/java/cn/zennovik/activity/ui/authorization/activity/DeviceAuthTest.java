/*
 * Tests the authorised-device screens against the stub SERVER's devices array for account 10001:
 * the confirmation page, renaming a device and deleting one. edit(...) signs in, waits until the
 * list shows one row per server device, taps a row and builds the edit screen from the intent the
 * list started for a result. The devices array and its entries are shared server state that the
 * tests read and change directly.
 */
package cn.zennovik.activity.ui.authorization.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ActivityTestSupport;

/** The device-authorised confirmation, renaming and deleting an authorised device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAuthTest extends ActivityTestSupport {
    private final JsonArray devices = SERVER.state.getAsJsonObject("devices").getAsJsonArray("10001");
    private Activity list;
    private Intent asked;

    /** Taps the row of the device list and opens the edit screen it asks for. */
    private Activity edit(int row) {
        signIn();
        DeviceAuthListActivity.show(app);
        list = open(DeviceAuthListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_device_auth_list);
        waitFor(() -> rv.getChildCount() == devices.size());
        // A negative row picks the last row of the list.
        rv.getChildAt(row < 0 ? rv.getChildCount() - 1 : row).performClick();
        // The intent is kept so the edit screen's result can be handed back to the list with the
        // matching request.
        asked = shadowOf(list).getNextStartedActivityForResult().intent;
        return build(DeviceAuthModifyActivity.class, asked).setup().get();
    }

    @Test
    public void confirmationOpensTheDeviceListAndCloses() {
        DeviceAuthSucessActivity.show(build(Activity.class, null).setup().get());
        Activity a = open(DeviceAuthSucessActivity.class);
        assertTrue(texts(a.findViewById(R.id.page)).contains("通过本设备登录招聘企业版继续操作,也可以通过 “[ 我 - 设置 - 授权设备管理 ]”"));
        // The button opens the device list and finishes the confirmation page.
        a.findViewById(R.id.btn_forward_device_auth_list).performClick();
        next(DeviceAuthListActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void remarkIsSavedAndShownInTheList() {
        JsonObject device = devices.get(0).getAsJsonObject();
        try {
            Activity modify = edit(0);
            EditText remark = modify.findViewById(R.id.edit_remark);
            assertEquals("办公室电脑", remark.getText().toString());
            // The new remark has a space and an ampersand, so the saved value shows that both
            // reach the server unchanged.
            remark.setText("前台 电脑&1");
            modify.findViewById(R.id.btn_modify_remark).performClick();
            waitFor(modify::isFinishing);
            assertEquals("前台 电脑&1", device.get("remark").getAsString());
            // Handing the edit screen's result back to the list is what lets it show the new
            // remark in its RecyclerView.
            shadowOf(list).receiveResult(asked, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
            waitFor(() -> texts(list.findViewById(R.id.rv_device_auth_list)).contains("前台 电脑&1"));
        } finally {
            // The remark is put back in finally because this device entry is shared with the other
            // tests.
            device.addProperty("remark", "办公室电脑");
        }
    }

    @Test
    public void deleteAsksFirstThenRemovesTheDevice() {
        // Works on the last row, leaving device 0, whose 办公室电脑 remark the rename test expects,
        // untouched.
        Activity modify = edit(-1);
        int before = devices.size();
        modify.findViewById(R.id.btn_delete).performClick();
        assertTrue(texts(dialog()).contains("确认删除"));
        // 取消 (cancel) closes the dialog and the device count stays the same.
        click(dialog(), "取消");
        waitFor(() -> true);
        assertEquals(before, devices.size());
        modify.findViewById(R.id.btn_delete).performClick();
        click(dialog(), "确定");
        waitFor(modify::isFinishing);
        // Confirming deletes the device on the server and finishes with the DEVICE_AUTH_DELETE
        // result code, so the count falls by one.
        assertEquals(DeviceAuthModifyActivity.DEVICE_AUTH_DELETE, shadowOf(modify).getResultCode());
        assertEquals(before - 1, devices.size());
    }
}
