package sdk;

/** Receives the carrier request's result as JSON (resultCode, resultMsg, resultData, seq). */
public interface ResultCallback {
    void onResult(String result);
}
