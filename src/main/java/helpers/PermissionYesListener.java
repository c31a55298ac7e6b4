package helpers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Closes the permission dialog and opens the app's details page in system settings, where
 * permissions refused for good can still be granted.
 */
public final class PermissionYesListener implements View.OnClickListener {

    public final Dialog dialog;

    public PermissionYesListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", PermissionHelper.activity.getPackageName(), null));
        PermissionHelper.activity.startActivity(intent);
    }
}
