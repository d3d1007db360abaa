/*
 * Callback for a share's outcome per platform: cancelled, completed, or failed with a
 * SocialException.
 */
package cn.melbezo.frodo.social.share;

import cn.melbezo.frodo.social.SocialPlatform;
import cn.melbezo.frodo.social.sdk.SocialException;

public interface ShareListener {
    void onCancel(SocialPlatform socialPlatform);

    void onComplete(SocialPlatform socialPlatform);

    void onError(SocialPlatform socialPlatform, SocialException socialException);
}
