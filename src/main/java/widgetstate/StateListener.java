package widgetstate;

/** Marks a listener of a widget's state changes; it declares no calls of its own. */
public interface StateListener {
}
