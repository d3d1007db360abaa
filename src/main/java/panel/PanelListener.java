package panel;

/** Marks a listener of a sliding panel; it declares no calls of its own. */
public interface PanelListener {
}
