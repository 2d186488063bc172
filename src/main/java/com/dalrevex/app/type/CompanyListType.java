/*
 * Company holding a list of Position entries, with the booleans isopen and isselect defaulting to
 * false.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.ArrayList;

public class CompanyListType implements Serializable{

    public String id;

    public String company;

    public boolean isopen;

    public ArrayList<Position> position;

    /**
     * Inner, not static: each Position holds a reference to its enclosing CompanyListType and
     * needs one to be created.
     */
    public class Position implements Serializable{

        public String id;

        public String title;

        public boolean isselect;
    }

}
