package com.android.vending.billing;

/**
 * Stand-in for the app store's in-app billing service, which the store app provides on a device.
 * Billing is supported, and every purchase is answered unpaid unless a test's own call of
 * setPaid(true) has set it paid.
 */
public class StoreBilling
{
    private static boolean paid = false;

    public static void setPaid(boolean paid)
    {
        StoreBilling.paid = paid;
    }

    public static boolean isBillingSupported()
    {
        return true;
    }

    /**
     * Answers a purchase request: true when the player paid for the product.
     */
    public static boolean purchase(String productId)
    {
        return paid;
    }

}
