package textwidget;

import android.widget.TextView;

/**
 * Holds the TextView that a CompatHolder of kind 25 works on.
 */
public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
