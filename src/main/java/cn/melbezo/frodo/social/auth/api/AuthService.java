/*
 * Declares five request methods that each return a raw RxJava Observable, so the emitted item type
 * is set only by the implementation and subscribers receive it as Object.
 */
package cn.melbezo.frodo.social.auth.api;

import io.reactivex.rxjava3.core.Observable;

public interface AuthService {
    Observable qqUserInfo(String accessToken, String openId, String consumerKey);

    Observable getQQUnionId(String accessToken, int unionId);

    Observable wxUserInfo(String accessToken, String openId);

    Observable wxAuth(String appId, String secret, String code, String grantType);

    Observable wbUserInfo(String accessToken, String uid);
}
