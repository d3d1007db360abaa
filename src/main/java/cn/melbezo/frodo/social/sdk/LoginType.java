/*
 * Enumerates sign-in kinds, each carrying a fixed int: None is -1, Guest is 0, and the rest are
 * distinct powers of two. Companion.valueOf maps an int back to its constant.
 */
package cn.melbezo.frodo.social.sdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum LoginType {
    None(-1),
    Guest(0),
    Phone(2),
    Account(4),
    OneKey(8),
    QQ(16),
    WeChat(32),
    Apple(64),
    Sina(128),
    WeChatMiniProgram(256),
    Facebook(512),
    Google(1024),
    Email(2048),
    EmailUsePassWord(4096);
    
    public static final Companion Companion = new Companion(null);
    private final int type;

    private LoginType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Linear scan over values(); only an exact match is returned and anything else yields
         * None, e.g. 32 gives WeChat while 3 or 48 gives None.
         */
        public final LoginType valueOf(int i) {
            LoginType[] values = LoginType.values();
            for (LoginType loginType : values) {
                if (loginType.getType() == i) {
                    return loginType;
                }
            }
            return LoginType.None;
        }
    }
}
