/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: the base of its
 * exceptions, carrying a message.
 */
package app.metrics;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
