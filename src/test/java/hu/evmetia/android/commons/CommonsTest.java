/*
 * Checks two shared helpers with plain JUnit and no Android runtime: the status the payment
 * delegate keeps after each payment callback, and the text form of an exception's stack trace cut
 * to a frame limit.
 */
package hu.evmetia.android.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The shared helpers: payment states and stack trace text.
 */
public class CommonsTest {

	@Test
	public void paymentDelegateFollowsThePayment() {
		final PaymentDelegate delegate = new PaymentDelegate();
		// A new delegate reports 0, finishing sets 1, closing brings it back to 0 and a failure
		// sets -1.
		assertEquals(0, delegate.getStatus());
		delegate.onPaymentFinished(null);
		assertEquals(1, delegate.getStatus());
		delegate.onPaymentClosed(null);
		assertEquals(0, delegate.getStatus());
		delegate.onPaymentFailed(null, 5, "declined");
		assertEquals(-1, delegate.getStatus());
	}

	@Test
	public void stacktraceToStringListsAtMostTheGivenFrames() {
		// A null exception gives null text rather than an empty string.
		assertNull(MessageBox.stacktraceToString(null, 3));
		final Exception exception = new IllegalStateException("boom");
		exception.setStackTrace(new StackTraceElement[] {new StackTraceElement("a.B", "c", "B.java", 7),
				new StackTraceElement("d.E", "f", "E.java", 9)});
		// The header is the exception's toString, and each frame adds a line "class.method[line]";
		// a limit of 0 gives the header alone, and a limit of 5 on two frames gives both frames
		// and stops there.
		assertEquals("java.lang.IllegalStateException: boom", MessageBox.stacktraceToString(exception, 0));
		assertEquals("java.lang.IllegalStateException: boom\na.B.c[7]", MessageBox.stacktraceToString(exception, 1));
		assertEquals("java.lang.IllegalStateException: boom\na.B.c[7]\nd.E.f[9]",
				MessageBox.stacktraceToString(exception, 5));
	}
}
