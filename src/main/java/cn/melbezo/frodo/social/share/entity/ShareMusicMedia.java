/*
 * Share item for a music track that also carries a mini-program path. It holds title, description,
 * a thumbnail as bitmap or path, and two music URLs; only extraMedia is fixed at construction, and
 * every other field starts null and is set through its setter.
 */
package cn.melbezo.frodo.social.share.entity;

import android.graphics.Bitmap;

import cn.melbezo.frodo.social.share.IMiniProgramShareMedia;
import cn.melbezo.frodo.social.share.IShareMedia;

public final class ShareMusicMedia implements IShareMedia, IMiniProgramShareMedia {
    private final IShareMedia extraMedia;
    private String miniProgramPath;
    private String thumbPath;
    private String title;
    /**
     * thumb and thumbPath are independent; setting one neither clears nor derives the other.
     */
    private Bitmap thumb;
    private String description;
    /**
     * musicUrl and musicDataUrl are separate strings, each with its own accessor pair, and no
     * check ties them together.
     */
    private String musicUrl;
    private String musicDataUrl;

    public ShareMusicMedia(IShareMedia extraMedia) {
        this.extraMedia = extraMedia;
    }

    public final String getDescription() {
        return this.description;
    }

    @Override
    public IShareMedia getExtraMedia() {
        return this.extraMedia;
    }

    /**
     * Implements the mini-program contract by plain field access.
     */
    @Override
    public String getMiniProgramPath() {
        return this.miniProgramPath;
    }

    public final String getMusicDataUrl() {
        return this.musicDataUrl;
    }

    public final String getMusicUrl() {
        return this.musicUrl;
    }

    public final Bitmap getThumb() {
        return this.thumb;
    }

    public final String getThumbPath() {
        return this.thumbPath;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public final void setMusicDataUrl(String musicDataUrl) {
        this.musicDataUrl = musicDataUrl;
    }

    public final void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public final void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public final void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
