// Stand-in for the material colour picker library's dialog configuration.
package dialog;

import android.content.Context;

import listener.ColorDialogListener;
import listener.ColorSelectedCallback;
import model.ColorShade;
import model.ColorShape;

/**
 * Holds the colour picker dialog settings in final fields, each stored as passed by the
 * constructor with no checks.
 */
public class ColorPickerConfig {
    public final String title;
    public final String positiveButtonText;
    public final String negativeButtonText;
    public final ColorSelectedCallback colorListener;
    public final ColorDialogListener dismissListener;
    public final String defaultColor;
    public final ColorShade colorShade;
    public final ColorShape colorShape;

    // The context is accepted for the caller but not kept.
    public ColorPickerConfig(Context context, String title, String positiveButtonText,
                             String negativeButtonText, ColorSelectedCallback colorListener,
                             ColorDialogListener dismissListener, String defaultColor,
                             ColorShade colorShade, ColorShape colorShape) {
        this.title = title;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.colorListener = colorListener;
        this.dismissListener = dismissListener;
        this.defaultColor = defaultColor;
        this.colorShade = colorShade;
        this.colorShape = colorShape;
    }
}
