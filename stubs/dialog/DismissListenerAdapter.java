// Stand-in for the material colour picker library's dismiss-listener bridge.
package dialog;

import android.content.DialogInterface;

import listener.ColorDialogListener;

public class DismissListenerAdapter implements DialogInterface.OnDismissListener {
    private final ColorDialogListener listener;

    public DismissListenerAdapter(ColorDialogListener listener) {
        this.listener = listener;
    }

    // ColorDialogListener has no methods, so there is nothing to forward.
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
