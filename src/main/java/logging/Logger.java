package logging;

import android.util.Log;

/**
 * Writes to android.util.Log: level 1 debug, 2 info, 3 warn, 4 error. A Throwable is logged with
 * its stack trace.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(int level, Object message, String tag) {
        Throwable error = message instanceof Throwable ? (Throwable) message : null;
        String text = error != null ? Log.getStackTraceString(error) : String.valueOf(message);
        switch (level) {
            case 1:
                Log.d(tag, text);
                break;
            case 2:
                Log.i(tag, text);
                break;
            case 3:
                Log.w(tag, text);
                break;
            default:
                Log.e(tag, text);
                break;
        }
    }
}
