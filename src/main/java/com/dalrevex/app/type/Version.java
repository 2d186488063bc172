/*
 * Plain holder of the newest version's fields, with no logic of its own.
 */
package com.dalrevex.app.type;

/**
 * The newest app version: its name, whether the update is forced (not 0), its notes and download URL.
 */
public class Version {
    public String version;
    public int force;
    public String intro;
    public String url;
}
