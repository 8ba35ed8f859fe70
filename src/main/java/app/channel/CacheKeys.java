/*
 * Holds one static composable lambda, built once when the class loads, around the CacheKeysLambda
 * singleton.
 */
package app.channel;

public abstract class CacheKeys {
    public static final lambdas.ComposableLambda SOURCE_KEY;

    static {
        CacheKeysLambda mode = CacheKeysLambda.INSTANCE;
        SOURCE_KEY = new lambdas.ComposableLambda(2008074197, mode, false);
    }
}
