/*
 * A single shared logger writes to the Android log under one tag: plain messages at warning level,
 * and exceptions at error level with their stack trace.
 */
package logging;

import android.util.Log;

// The crash report: writes to the Android log.
public class ErrorLogger {

    public static final String TAG = "ErrorLogger";
    private static final ErrorLogger instance = new ErrorLogger();

    public static ErrorLogger getInstance() {
        return instance;
    }

    public void log(String message) {
        Log.w(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, throwable.toString(), throwable);
    }
}
