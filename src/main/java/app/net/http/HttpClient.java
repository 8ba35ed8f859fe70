/*
 * HTTP client contract: start, stop and cancel controls, a request callback, the response body
 * stream and its length, connection stats, and a sink for a request from a given start value.
 */
package app.net.http;

import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.connection.RealConnection;

import okio.Sink;
import okio.Source;

public interface HttpClient {

    void setCallback(Request callback);

    void start();

    void stop();

    void cancel();

    Source openStream(Response response);

    long contentLength(Response response);

    Response.Builder newTimeline(boolean dynamic);

    RealConnection getStats();

    Sink fetchAt(Request request, long start);
}
