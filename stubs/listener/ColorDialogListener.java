// Stand-in for the material colour picker library's dialog dismiss listener (no methods).
package listener;

public interface ColorDialogListener {
}
