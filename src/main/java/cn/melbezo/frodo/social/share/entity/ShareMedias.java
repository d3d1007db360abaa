/*
 * Abstract share item backed by a Uri list; subclasses supply getExtraMedia.
 */
package cn.melbezo.frodo.social.share.entity;

import preconditions.NullChecks;

import android.net.Uri;

import cn.melbezo.frodo.social.share.IShareMedia;

import java.util.List;

public abstract class ShareMedias implements IShareMedia {
    private final List<Uri> list;

    /**
     * Keeps the caller's list itself, so later changes to it show through getList.
     */
    public ShareMedias(List<? extends Uri> list) {
        NullChecks.checkParameter(list, "list");
        this.list = (List<Uri>) list;
    }

    public final List<Uri> getList() {
        return this.list;
    }
}
