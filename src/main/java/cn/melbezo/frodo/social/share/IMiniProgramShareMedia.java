/*
 * Lets share media types expose a settable mini-program path string.
 */
package cn.melbezo.frodo.social.share;

public interface IMiniProgramShareMedia {
    String getMiniProgramPath();

    void setMiniProgramPath(String miniProgramPath);
}
