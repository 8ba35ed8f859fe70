package app.net.http;

import core.Request;
import core.Response;
import core.Timeline;

import connection.HttpStats;

import stream.ByteStream;
import stream.Chunk;

public interface HttpClient {

    void setCallback(Request callback);

    void start();

    void stop();

    void cancel();

    ByteStream openStream(Response response);

    long contentLength(Response response);

    Timeline newTimeline(boolean dynamic);

    HttpStats getStats();

    /**
     * Returns the chunk of the request's content that begins at position start, given as a long.
     */
    Chunk fetchAt(Request request, long start);
}
