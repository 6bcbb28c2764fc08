package com.solbelor.client.error;

/**
 * Stand-in for the gift server's refusal of a code.
 */
public class GiftException extends Exception
{
    public GiftException(String message)
    {
        super(message);
    }

}
