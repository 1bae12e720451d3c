/*
 * Lists the code strings for seven payment gateways, among them cash on delivery, a custom method
 * and Stripe. Each is a constant with a static getter that returns it.
 */
package com.garmevia.dralarix.data.model;

public final class PaymentGatewayCodes {
	public static final String CASH_ON_DELIVERY = "cash_on_delivery";
	/**
	 * This constant's code is the bare string custom, not custom_payment.
	 */
	public static final String CUSTOM_PAYMENT = "custom";
	public static final String PAYMONGO = "paymongo";
	public static final String PAY_MAYA = "pay_maya";
	public static final String RAZORPAY = "razorpay";
	public static final String DRALARIX_PAY = "dralarix_pay";
	public static final String STRIPE = "stripe";

	public static final String getCASH_ON_DELIVERY(){
		return CASH_ON_DELIVERY;
	}

	public static final String getCUSTOM_PAYMENT(){
		return CUSTOM_PAYMENT;
	}

	public static final String getPAYMONGO(){
		return PAYMONGO;
	}

	public static final String getPAY_MAYA(){
		return PAY_MAYA;
	}

	public static final String getRAZORPAY(){
		return RAZORPAY;
	}

	public static final String getDRALARIX_PAY(){
		return DRALARIX_PAY;
	}

	public static final String getSTRIPE(){
		return STRIPE;
	}
}
