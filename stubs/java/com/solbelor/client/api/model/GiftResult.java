package com.solbelor.client.api.model;

/**
 * Stand-in for the gift server's answer: type 0 is coins, 1 is gems.
 */
public class GiftResult
{
    public int type;
    public int amount;
}
