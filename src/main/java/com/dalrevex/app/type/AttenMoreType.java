/*
 * Paged list of UserResponse items, with int counters more, page, completed and status.
 */
package com.dalrevex.app.type;

import java.util.List;

public class AttenMoreType {

    public int more;
    public int page;
    public List<UserResponse> items;
    public int completed;
    public int status;
}
