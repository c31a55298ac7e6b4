package adapters;

/**
 * The screen that a FilterAdapter reports to; a tap on a filter opens the camera from it.
 */
public interface FilterAdapterListener {
}
