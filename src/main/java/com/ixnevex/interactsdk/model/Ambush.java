package com.ixnevex.interactsdk.model;

/**
 * An ambush of the server config; the server's JSON fills it.
 */
public class Ambush {

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
