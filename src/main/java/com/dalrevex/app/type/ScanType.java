/*
 * Holds a signature string, an int type and a string id.
 */
package com.dalrevex.app.type;

public class ScanType {

    /**
     * signature : 899631
     * type : 2
     * id : 1310
     */

    public String signature;
    public int type;
    public String id;
}
