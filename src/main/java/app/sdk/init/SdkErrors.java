package app.sdk.init;

import com.amazon.appstore.logging.Logger;

public final class SdkErrors {

    public static final Logger notInitialized = new Logger("Appstore SDK - Not Initialized Mode");
    
    /** Joins a prefix and a detail as "prefix: detail". */
    public static String formatMessage(String prefix, String detail) {
        // For example, ("Init", "no key") gives "Init: no key". A null part is written as "null".
        String minMethodSize = prefix + ": " + detail;
        return minMethodSize;
    }
}
