package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Read access to a content info (a ClipData with its source and flags), as CompatHolder gives it.
 */
public interface ContentInfoAccess {
    int getSource();

    int getFlags();

    ContentInfo getContentInfo();

    ClipData getClip();
}
