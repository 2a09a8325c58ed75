/*
 * Reuses the one-line AppBlankSpacesActivity editor for a part-time job name and adds only a
 * launcher that opens it for a result.
 */
package cn.zennovik.activity.ui.job.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.AppBlankSpaces;
import cn.stzp.framework.base.AppBlankSpacesActivity;

/**
 * Entry of a new part-time job's name: the one-line editor, answering "blank_spaces_value".
 */
public class PostPartJobPickNameActivity extends AppBlankSpacesActivity {

    public static void show(Fragment fragment, int requestCode, AppBlankSpaces blankSpaces) {
        Intent intent = new Intent(fragment.getContext(), PostPartJobPickNameActivity.class);
        // ARGUMENT_CLASS_BLANK_SPACES is inherited from AppBlankSpacesActivity, which reads this
        // object.
        intent.putExtra(ARGUMENT_CLASS_BLANK_SPACES, blankSpaces);
        fragment.startActivityForResult(intent, requestCode);
    }
}
