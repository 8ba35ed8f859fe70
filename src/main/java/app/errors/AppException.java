/*
 * Application exception whose message is passed unchanged to BaseException's constructor.
 */
package app.errors;

import app.metrics.BaseException;

public final class AppException extends BaseException {
    public AppException(String str) {
        super(str);
    }
}
