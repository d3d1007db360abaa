/*
 * Share item describing an image by string URL or Android Uri, with optional text, description and
 * a link to share. The extra media is fixed at construction; the other fields start null and are
 * filled through setters.
 */
package cn.melbezo.frodo.social.share.entity;

import android.graphics.Bitmap;
import android.net.Uri;

import cn.melbezo.frodo.social.share.IShareMedia;

public final class ShareImageMedia implements IShareMedia {
    private final IShareMedia extraMedia;
    private String description;
    private Uri imagePath;
    /**
     * imageURL holds a string URL and imageUri an Android Uri; both may be set, and nothing here
     * decides which one is used.
     */
    private String imageURL;
    private Uri imageUri;
    private String shareURL;
    private String text;
    private Bitmap thumb;

    /**
     * Stores the argument without a null check.
     */
    public ShareImageMedia(IShareMedia extraMedia) {
        this.extraMedia = extraMedia;
    }

    public final String getDescription() {
        return this.description;
    }

    @Override
    public IShareMedia getExtraMedia() {
        return this.extraMedia;
    }

    public final Uri getImagePath() {
        return this.imagePath;
    }

    public final String getImageURL() {
        return this.imageURL;
    }

    public final Uri getImageUri() {
        return this.imageUri;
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

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public final void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public final void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
