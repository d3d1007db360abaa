/*
 * Source-only int constants for open login types; QQ, WX, Weibo and CMCC match getOpenLoginType's
 * numbers.
 */
package cn.melbezo.frodo.social.auth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OpenLoginType {
    int Unknown = -1;
    int QQ = 1;
    int WX = 2;
    int Weibo = 3;
    int CMCC = 10;
    int Google = 1024;
}
