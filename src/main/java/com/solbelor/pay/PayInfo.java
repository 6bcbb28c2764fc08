/*
 * Carries one purchase's details as public fields. Being Serializable lets PayUtil put it into an
 * intent extra and FelpayReceiver read it back out.
 */
package com.solbelor.pay;

import java.io.Serializable;

/**
 * One purchase: what is bought, for how much, and the price table in force.
 */
public class PayInfo implements Serializable
{
    /**
     * A fixed serial version, so a change to the fields does not by itself make an already
     * serialized instance unreadable.
     */
    private static final long serialVersionUID = 1L;

    public String packageName;
    public String title;
    public String description;
    public String productId;
    public int    count;
    public float  price;
    /** The product's index in the game's buy table. */
    public int    index;
    /** Cents per product index, from PayPriceTable. */
    public int[]  prices;
}
