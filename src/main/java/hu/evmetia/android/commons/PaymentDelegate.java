/*
 * Records the last outcome reported by the payment callbacks as an int that callers poll through
 * getStatus.
 */
package hu.evmetia.android.commons;

import com.papaya.purchase.PPYPayment;
import com.papaya.purchase.PPYPaymentDelegate;

public class PaymentDelegate implements PPYPaymentDelegate {

	private int status = 0; // 1: OK; 0: not yet; -1: failed to pay
	
	@Override
	public void onPaymentClosed(PPYPayment payment) {
		// Closing sets 0, the same value as not yet paid, replacing any earlier 1 or -1.
		status = 0;
	}

	@Override
	public void onPaymentFailed(PPYPayment payment, int errorCode, String errorMessage) {
		status = -1;
	}

	@Override
	public void onPaymentFinished(PPYPayment payment) {
		status = 1;
	}

	public int getStatus() {
		return status;	
	}
	
}
