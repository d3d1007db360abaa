package flowinternal;

/** Marker values of the flow classes. */
public final class Symbols {
    /** Stands for null where a holder cannot keep null itself. */
    public static final Object NULL_VALUE = new Symbols("NULL_VALUE");

    private final String name;

    private Symbols(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + this.name + ">";
    }
}
