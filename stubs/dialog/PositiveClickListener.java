// Stand-in for the material colour picker library's positive-button handler.
package dialog;

import android.content.DialogInterface;
import android.graphics.Color;

import adapter.ColorAdapter;

/**
 * Sends selected hex, parsed, to the colour listener unless either is null.
 */
public class PositiveClickListener implements DialogInterface.OnClickListener {
    private final ColorAdapter adapter;
    private final ColorPickerConfig config;

    public PositiveClickListener(ColorAdapter adapter, ColorPickerConfig config) {
        this.adapter = adapter;
        this.config = config;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String hex = adapter.getSelectedColor();
        if (hex != null && config.colorListener != null) {
            config.colorListener.onColorSelected(Color.parseColor(hex), hex);
        }
    }
}
