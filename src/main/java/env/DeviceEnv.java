package env;

/** Device environment values looked up once and kept for later calls. */
public final class DeviceEnv {
    private static volatile String timeZoneId;

    private DeviceEnv() {
    }

    public static String getTimeZoneId() {
        return timeZoneId;
    }

    public static void setTimeZoneId(String id) {
        timeZoneId = id;
    }
}
