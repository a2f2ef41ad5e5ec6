package com.sollabex.server;

/**
 * Stand-in for the app's back end (test/dev replacement): one route's answer. A String result is
 * sent as is, a {@link Replies.Status} with its HTTP status, anything else as JSON through Gson.
 */
public interface Handler {
    Object handle(Req req) throws Exception;
}
