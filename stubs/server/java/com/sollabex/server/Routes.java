package com.sollabex.server;

/** Stand-in for the app's back end (test/dev replacement): an area's set of routes. */
public interface Routes {
    void register(StubServer s);
}
