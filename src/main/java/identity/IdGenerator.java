package identity;

import android.app.Application;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.SecureRandom;

/** Makes ids; androidId answers the system's ANDROID_ID, or a new random one when it has none. */
public final class IdGenerator {
    public static final IdGenerator androidId = new IdGenerator();

    private IdGenerator() {
    }

    public String generate(Application app) {
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // Same shape as ANDROID_ID: 64 bits as 16 hex digits.
            id = String.format("%016x", new SecureRandom().nextLong());
        }
        return id;
    }
}
