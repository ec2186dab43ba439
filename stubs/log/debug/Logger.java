// Stand-in for the debug logger the code calls as log.debug.Logger (also spelled
// logging.debug.Logger and logging.core.Logger), which no registry serves. It is the same logger
// as the shrunk f.a.a calls: each message goes to Timber's debug level.
package log.debug;

import timber.log.Timber;

public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        Timber.d(message);
    }
}
