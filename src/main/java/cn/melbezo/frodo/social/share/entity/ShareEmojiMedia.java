/*
 * Share item holding a file path and a thumbnail bitmap; the linked extra media is fixed at
 * construction, while path and thumb are set afterwards and stay null until then.
 */
package cn.melbezo.frodo.social.share.entity;

import android.graphics.Bitmap;

import cn.melbezo.frodo.social.share.IShareMedia;

public final class ShareEmojiMedia implements IShareMedia {
    private final IShareMedia extraMedia;
    private String path;
    private Bitmap thumb;

    /**
     * The argument is stored without a check, so a null is kept as is.
     */
    public ShareEmojiMedia(IShareMedia extraMedia) {
        this.extraMedia = extraMedia;
    }

    @Override
    public IShareMedia getExtraMedia() {
        return this.extraMedia;
    }

    public final String getPath() {
        return this.path;
    }

    public final Bitmap getThumb() {
        return this.thumb;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }
}
