/*
 * On click, only dismisses the dialog it was given. No media lookup or deletion happens.
 */
package p4;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the delete dialog without deleting.
 */
public class CancelDeleteClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public CancelDeleteClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
