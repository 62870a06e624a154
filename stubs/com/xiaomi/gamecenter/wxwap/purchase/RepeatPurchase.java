/*
 * Stand-in for the store pay SDK's purchase: the order id and the charge code.
 */
package com.xiaomi.gamecenter.wxwap.purchase;

public class RepeatPurchase {

	private String cpOrderId;
	private String chargeCode;

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setChargeCode(String chargeCode) {
		this.chargeCode = chargeCode;
	}

	public String getChargeCode() {
		return chargeCode;
	}
}
