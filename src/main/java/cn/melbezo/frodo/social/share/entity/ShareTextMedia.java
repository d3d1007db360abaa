package cn.melbezo.frodo.social.share.entity;

import cn.melbezo.frodo.social.share.IShareMedia;

/**
 * Text and description are separate fields, both null until set. extraMedia is fixed by the
 * constructor and may link further media.
 */
public final class ShareTextMedia implements IShareMedia {
    private String description;
    private final IShareMedia extraMedia;
    private String text;

    public ShareTextMedia(IShareMedia extraMedia) {
        this.extraMedia = extraMedia;
    }

    public final String getDescription() {
        return this.description;
    }

    @Override
    public IShareMedia getExtraMedia() {
        return this.extraMedia;
    }

    public final String getText() {
        return this.text;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
