/*
 * Receives the purchase SDK callbacks for MainActivity. Each handled result is posted to
 * IAPHandler as a text message. onBillingFinish also looks up the Unity object and method for the
 * item code stored in MainActivity.codeType and sends them "true" or "false". The query,
 * unsubscribe and download or apply callbacks do nothing.
 */
package com.belvator.jisupiaoyi.egame.listener;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.belvator.jisupiaoyi.egame.MainActivity;
import com.belvator.jisupiaoyi.egame.handler.IAPHandler;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

	private final String TAG = "IAPListener";
	private MainActivity context;
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		// The cast requires the Context to be a MainActivity, because codeType is read from it
		// later; any other Context throws ClassCastException.
		this.context = (MainActivity) context;
		this.iapHandler = iapHandler;
	}

	/**
	 * 初始化完成回调
	 */
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		Message message = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		// Purchase.getReason turns the numeric status into readable text for the handler.
		String result = "初始化结果：" + Purchase.getReason(code);
		message.obj = result;
		message.sendToTarget();
	}

	public void onBillingFinish(int code, HashMap info) {
		System.out.println("订购结果code:" + code);
		Log.d(TAG, "billing finish, status code = " + code);
		Message message = iapHandler.obtainMessage(IAPHandler.BILL_FINISH);
		HashMap<String, String> hp = getObjByCode(context.codeType);
		// Only codes 102, 104 and 1001 count as success; every other code takes the failure path.
		if (code == 102 || code == 104 || code == 1001) {
			// An unknown or null codeType gives an empty map. Then no Unity message is sent and
			// message.obj stays unset, but the message is still posted below.
			if (hp.size() != 0) {					
				message.obj = "购买成功";
				System.out.println("移动购买成功"+ hp.get("arg1")+";"+ hp.get("arg2"));		
				UnityPlayer.UnitySendMessage(hp.get("arg1"),hp.get("arg2"), "true");
			}
		} else {
			if (hp.size() != 0) {
				System.out.println("移动购买失败"+ hp.get("arg1")+";"+ hp.get("arg2"));
				message.obj = "购买失败";	
				UnityPlayer.UnitySendMessage(hp.get("arg1"),hp.get("arg2"), "false");
				// A failure also notifies the NoBuy object, in addition to the item's own target.
				UnityPlayer.UnitySendMessage("NoBuy", "OnBack", "false");
			}
		}
		message.sendToTarget();
	}
	
	/**
	 * A single map is reused: each call clears and refills it, so a map returned earlier changes
	 * on the next lookup.
	 */
	HashMap<String,String> map = new HashMap<String,String>();
	/**
	 * Maps an item code to a Unity target, for example "004" gives arg1 "SDK_Gold" and arg2
	 * "OnGold1". Unknown codes leave the map empty.
	 */
	private  HashMap<String,String> getObjByCode(String codeType){
		map.clear();
		if(codeType==null){
			return map;
		}else{
			if(codeType.equals("001")){
				map.put("arg1", "Gamelibao");
				map.put("arg2", "Onxinshou");
			}else if(codeType.equals("002")){
				map.put("arg1","GameUI" );
				map.put("arg2", "OnJiShu");
			}else if(codeType.equals("003")) {
				map.put("arg1", "GameUI");
				map.put("arg2", "OnShouChong");
			}else if(codeType.equals("004")){
				map.put("arg1", "SDK_Gold");
				map.put("arg2", "OnGold1");
			}else if(codeType.equals("005")){
				map.put("arg1", "SDK_Gold");
				map.put("arg2", "OnGold2");
			}else if(codeType.equals("006")){
				map.put("arg1", "SDK_Gold");
				map.put("arg2", "OnGold3");
			}else if(codeType.equals("007")){
				map.put("arg1", "SDK_Gold");
				map.put("arg2", "OnGold4");
			}else if(codeType.equals("008")){
				map.put("arg1", "Item_Spree");
				map.put("arg2", "OnItemSpree");
			}else if(codeType.equals("009")){
				map.put("arg1", "Guanka_Reset");
				map.put("arg2", "OnReset");
			}else if(codeType.equals("010")){
				map.put("arg1", "Upgrade");
				map.put("arg2", "OnUpgrade");
			}else if(codeType.equals("011")){
				map.put("arg1", "Gamesj");
				map.put("arg2", "Onsj");
			}
			return map;
		}
	}
	

	/**
	 * 查询完成回调
	 */
	public void onQueryFinish(int code, HashMap info) {

	}

	/**
	 * 退订完成回调
	 */
	public void onUnsubscribeFinish(int code) {

	}

	/**
	 * These four hooks are required by OnPurchaseListener and do nothing here.
	 */
	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

}
