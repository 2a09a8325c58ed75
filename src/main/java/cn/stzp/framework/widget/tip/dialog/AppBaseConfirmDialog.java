/*
 * Concrete alert dialog that binds the type parameter to itself, so chained setters return
 * AppBaseConfirmDialog.
 */
package cn.stzp.framework.widget.tip.dialog;

import android.content.Context;

/** The app's confirm dialog. */
public class AppBaseConfirmDialog extends BaseAlertDialog<AppBaseConfirmDialog> {

    public AppBaseConfirmDialog(Context context) {
        super(context);
    }
}
