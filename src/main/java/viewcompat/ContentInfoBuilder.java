package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a content info: flags, extras and a link URI, then the finished ContentInfoHolder.
 */
public interface ContentInfoBuilder {
    void setFlags(int flags);

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    ContentInfoHolder buildContentInfo();
}
