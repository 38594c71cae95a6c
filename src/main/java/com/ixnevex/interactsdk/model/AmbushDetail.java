package com.ixnevex.interactsdk.model;

import java.io.Serializable;

/**
 * The detail of an ambush; it travels to the caller as the "ambushData" extra.
 */
public class AmbushDetail implements Serializable {
}
