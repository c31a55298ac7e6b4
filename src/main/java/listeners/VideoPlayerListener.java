package listeners;

/**
 * What VideoPlayerDialogFragment.setListener takes.
 */
public interface VideoPlayerListener {
}
