/*
 * Share item for a web page link with title, description, a thumbnail as path or Uri, a default
 * icon id, a mini-program path and a QQMiniProgram payload. Only extraMedia is fixed at
 * construction; the other fields are set through setters.
 */
package cn.melbezo.frodo.social.share.entity;

import android.net.Uri;

import cn.melbezo.frodo.social.share.IMiniProgramShareMedia;
import cn.melbezo.frodo.social.share.IShareMedia;

public final class ShareWebMedia implements IShareMedia, IMiniProgramShareMedia {
    private final IShareMedia extraMedia;
    /**
     * An int, so it is 0 until setDefaultIconID is called.
     */
    private int defaultIconID;
    private String description;
    private String miniProgramPath;
    /**
     * Stored and returned as the same object; this class never reads into it.
     */
    private QQMiniProgram qQMiniProgramContent;
    private String ref;
    private String tag;
    /**
     * thumbPath and thumbUri are independent fields; setting one leaves the other as it was.
     */
    private String thumbPath;
    private Uri thumbUri;
    private String title;
    /**
     * Held as a plain string with no URL parsing or validation.
     */
    private String webPageUrl;

    /**
     * Takes the linked media as given, without a null check.
     */
    public ShareWebMedia(IShareMedia extraMedia) {
        this.extraMedia = extraMedia;
    }

    public final int getDefaultIconID() {
        return this.defaultIconID;
    }

    public final String getDescription() {
        return this.description;
    }

    @Override
    public IShareMedia getExtraMedia() {
        return this.extraMedia;
    }

    /**
     * Satisfies IMiniProgramShareMedia by plain field access, like the other media types
     * implementing it.
     */
    @Override
    public String getMiniProgramPath() {
        return this.miniProgramPath;
    }

    public final QQMiniProgram getQQMiniProgramContent() {
        return this.qQMiniProgramContent;
    }

    public final String getRef() {
        return this.ref;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getThumbPath() {
        return this.thumbPath;
    }

    public final Uri getThumbUri() {
        return this.thumbUri;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getWebPageUrl() {
        return this.webPageUrl;
    }

    public final void setDefaultIconID(int defaultIconID) {
        this.defaultIconID = defaultIconID;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public final void setQQMiniProgramContent(QQMiniProgram qQMiniProgramContent) {
        this.qQMiniProgramContent = qQMiniProgramContent;
    }

    public final void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public final void setThumbUri(Uri thumbUri) {
        this.thumbUri = thumbUri;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }
}
