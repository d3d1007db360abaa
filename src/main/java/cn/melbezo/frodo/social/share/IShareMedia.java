/*
 * Share media that can point to another IShareMedia, letting items form a chain.
 */
package cn.melbezo.frodo.social.share;

public interface IShareMedia {
    IShareMedia getExtraMedia();
}
