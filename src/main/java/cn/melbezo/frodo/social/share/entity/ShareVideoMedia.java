/*
 * Share item for a video, given by URL string or Uri, with text, description, a link to share, a
 * thumbnail as bitmap or path, and a mini-program path. Only extraMedia is fixed at construction;
 * everything else starts null and changes through setters.
 */
package cn.melbezo.frodo.social.share.entity;

import android.graphics.Bitmap;
import android.net.Uri;

import cn.melbezo.frodo.social.share.IMiniProgramShareMedia;
import cn.melbezo.frodo.social.share.IShareMedia;

public final class ShareVideoMedia implements IShareMedia, IMiniProgramShareMedia {
    private final IShareMedia extraMedia;
    private String miniProgramPath;
    private String shareURL;
    private String text;
    /**
     * thumb and thumbPath are stored separately; neither setter touches the other.
     */
    private Bitmap thumb;
    private String thumbPath;
    /**
     * videoURL and videoUri are kept side by side with no rule choosing one, so a caller may set
     * either or both.
     */
    private String videoURL;
    private Uri videoUri;
    private String description;

    /**
     * The linked media is stored as given, null included, and cannot be replaced later.
     */
    public ShareVideoMedia(IShareMedia extraMedia) {
        this.extraMedia = extraMedia;
    }

    public final String getDescription() {
        return this.description;
    }

    @Override
    public IShareMedia getExtraMedia() {
        return this.extraMedia;
    }

    @Override
    public String getMiniProgramPath() {
        return this.miniProgramPath;
    }

    public final String getShareURL() {
        return this.shareURL;
    }

    public final String getText() {
        return this.text;
    }

    public final Bitmap getThumb() {
        return this.thumb;
    }

    public final String getThumbPath() {
        return this.thumbPath;
    }

    public final String getVideoURL() {
        return this.videoURL;
    }

    public final Uri getVideoUri() {
        return this.videoUri;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public final void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public final void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public final void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public final void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }
}
