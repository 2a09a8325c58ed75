/*
 * Opens the default favourites folder, with four résumés, from the folder list and tests its
 * screen: listing, keyword search, filter, opening a résumé, moving one to another folder and
 * deleting one. @Before saves a deep copy of accountStates, clears account 10001 so the server
 * starts it fresh, then signs in and waits for the folder's rows. @After puts the copy back, so
 * moves and deletes stay inside one test. favorites() returns the account's Favorites as JSON text
 * for substring checks.
 */
package cn.zennovik.activity.ui.resume.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ViewTestSupport;

/** The résumés of a favourites folder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FavoriteListTest extends ViewTestSupport {
    private JsonElement saved;
    private Activity screen;
    private View root;

    @Before
    public void openFolder() {
        // Deep copy, so later changes to the live object do not alter what @After restores.
        saved = SERVER.state.get("accountStates").deepCopy();
        SERVER.state.getAsJsonObject("accountStates").remove("10001");
        signIn();
        View groups = open(ResumeCollectGroupActivity.class, null).getWindow().getDecorView();
        waitFor(() -> withText(groups, "默认收藏夹（4）") != null);
        ((ListView) groups.findViewById(R.id.lv_pick)).performItemClick(null, 0, 0);
        screen = open(FavoriteListActivity.class);
        root = screen.getWindow().getDecorView();
        waitFor(() -> withText(root, "张晓明") != null);
    }

    @After
    public void restoreState() {
        SERVER.state.add("accountStates", saved);
    }

    private String favorites() {
        return SERVER.state.getAsJsonObject("accountStates").get("10001").getAsJsonObject().get("Favorites").toString();
    }

    private void check(String name) {
        // Toggles the checkbox in the named row; calling it twice on a row unchecks it again.
        row(root, name).findViewById(R.id.cb_favorite_item).performClick();
    }

    @Test
    public void folderListsItsResumesUnderItsName() {
        assertTrue(texts(root).contains("默认收藏夹"));
        assertTrue(texts(root).contains("刘芳"));
        // A résumé from another folder is not listed, and the first toolbar icon finishes the
        // screen.
        assertTrue(withText(root, "王强") == null);
        root.findViewById(R.id.iv_first).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void keywordSearchesTheFolder() {
        root.findViewById(R.id.iv_second).performClick();
        // The search box is in the latest dialog and uses the library's R class; both Enter down
        // and Enter up are sent before the list changes.
        EditText et = ShadowDialog.getLatestDialog().findViewById(com.ynzp.comapp.R.id.et);
        et.setText("李");
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> withText(root, "张晓明") == null);
        assertTrue(texts(root).contains("李丽"));
    }

    @Test
    public void filterBySexReloadsTheFolder() {
        // The filter panel is filled before its lists are read; the test picks item 0 in the first
        // list, then item 2 in the second, and confirms.
        root.findViewById(R.id.iv_third).performClick();
        waitFor(() -> true);
        ListView first = root.findViewById(R.id.lv_filter_first);
        first.performItemClick(null, 0, 0);
        ListView second = root.findViewById(R.id.lv_filter_second);
        second.performItemClick(null, 2, 2);
        root.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> withText(root, "张晓明") == null);
        assertTrue(texts(root).contains("赵敏"));
    }

    @Test
    public void rowOpensTheResume() {
        row(root, "李丽").performClick();
        View resume = open(ResumeDetailOneActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(resume).contains("姓名：李丽\n性别：女\n年龄：24岁"));
    }

    @Test
    public void checkedResumesMoveToAnotherFolder() {
        check("张晓明");
        root.findViewById(R.id.tv_change_mulu).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog folders = ShadowDialog.getLatestDialog();
        // The folder dialog lists the other folder with its count of 1; picking position 1 moves
        // the checked résumé there, which the server records as FavorId "2" for mSN "1".
        assertTrue(texts(folders.getWindow().getDecorView()).contains("销售人才（1）"));
        ListView lv = folders.findViewById(R.id.lv_dialogbox_listview);
        lv.performItemClick(null, 1, 1);
        waitFor(() -> "更改成功".equals(toast()));
        assertTrue(favorites().contains("{\"mSN\":\"1\",\"FavorId\":\"2\""));
    }

    @Test
    public void checkedResumesAreDeleted() {
        check("赵敏");
        // Select-all checks all 4 rows; a second click clears them all, so after one row is
        // checked again only that résumé is deleted and its id 5004 leaves Favorites.
        root.findViewById(R.id.cb).performClick();
        assertTrue(texts(root).contains("已选中4条"));
        waitFor(() -> true);
        root.findViewById(R.id.cb).performClick();
        waitFor(() -> true);
        check("赵敏");
        root.findViewById(R.id.tv_delete_job).performClick();
        assertTrue(texts(dialog()).contains("删除简历"));
        withText(dialog(), "确定").performClick();
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals(-1, favorites().indexOf("5004"));
    }
}
