package accessibility;

import android.view.View;

/** An accessibility action run on a view. */
public interface ViewCommand {
    /** Runs the action on view; true when it was carried out. */
    boolean perform(View view);
}
