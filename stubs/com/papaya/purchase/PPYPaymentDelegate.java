// Stand-in for the Papaya billing SDK, which no registry serves: the payment callbacks.
package com.papaya.purchase;

public interface PPYPaymentDelegate {
    void onPaymentClosed(PPYPayment payment);

    void onPaymentFailed(PPYPayment payment, int errorCode, String errorMessage);

    void onPaymentFinished(PPYPayment payment);
}
