/*
 * On click, only dismisses the dialog it was given. No settings page is opened and no permission
 * is requested.
 */
package helpers;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the permission dialog.
 */
public final class PermissionNoListener implements View.OnClickListener {

    public final Dialog dialog;

    public PermissionNoListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
