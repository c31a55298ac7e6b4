// Stand-in for the material colour picker library's colour-selected callback.
package listener;

public interface ColorSelectedCallback {
    void onColorSelected(int color, String colorHex);
}
