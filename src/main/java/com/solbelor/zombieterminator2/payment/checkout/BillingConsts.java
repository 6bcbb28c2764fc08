/*
 * Groups the two small enums that BillingService and ResponseHandler use for purchase states and
 * store answers.
 */
package com.solbelor.zombieterminator2.payment.checkout;

public class BillingConsts
{
    /** The state of a purchase as the store reports it. */
    public enum PurchaseState
    {
        PURCHASED, CANCELED
    }

    /** The store's answer to a request. */
    public enum ResponseCode
    {
        RESULT_OK, RESULT_USER_CANCELED
    }

}
