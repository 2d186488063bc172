/*
 * Carries only an order id as a string, and is Serializable so it can be passed whole.
 */
package com.dalrevex.app.type;

import java.io.Serializable;

public class ShopPayType implements Serializable {

    /**
     * order_id : 873
     */

    public String order_id;
}
