// Stand-in for the payment provider's pay step (Alipay SDK / WeChat pay: a billing service no registry serves
// and no test may reach). Written from its callers, not from the SDK: every payment answers unpaid, so no
// credit is ever added without payment.
package com.alipay.sdk.app;

public class PayTask {

	/** Pays the order the server made; true only when paid. Here it is never paid. */
	public static boolean pay(String orderInfo) {
		return false;
	}
}
