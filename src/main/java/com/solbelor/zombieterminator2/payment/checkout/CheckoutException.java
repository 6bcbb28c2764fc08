/*
 * Checked exception for checkout failures, with or without a message.
 */
package com.solbelor.zombieterminator2.payment.checkout;

public class CheckoutException extends Exception {

    public CheckoutException() {
        super();
    }

    public CheckoutException(String message) {
        super(message);
    }

}
