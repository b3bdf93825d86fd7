// Stand-in for the Papaya billing SDK, which no registry serves: a payment that is never paid.
package com.papaya.purchase;

public class PPYPayment {
}
