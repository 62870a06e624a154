/*
 * Stand-in for the store pay SDK's result callback.
 */
package com.xiaomi.gamecenter.wxwap;

public interface PayResultCallback {

	void onError(int code, String msg);

	void onSuccess(String orderId);
}
