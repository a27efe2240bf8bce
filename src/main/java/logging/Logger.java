package logging;

import android.util.Log;

/**
 * Writes the performance classes' messages to the Android log.
 */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("perf", message);
    }
}
