/*
 * Hosts the Unity game and connects it to an in-app purchase SDK. onCreate builds an IAPHandler
 * and an IAPListener, initializes the Purchase singleton on the UI thread, then sends starting
 * flags to Unity objects. Unity code calls order with an item code: the activity stores it in
 * codeType, maps it to a billing code with getYDPayCode and starts the SDK order, whose result
 * comes back through IAPListener. exitGame asks for confirmation, then either ends the process or
 * tells Unity to continue.
 */
package com.belvator.jisupiaoyi.egame;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.belvator.jisupiaoyi.egame.handler.IAPHandler;
import com.belvator.jisupiaoyi.egame.listener.IAPListener;
import com.belvator.jisupiaoyi.egame.util.PhoneUtils;
import com.unity3d.player.UnityPlayer;
import com.ixdelin.Runningzombies.egame.UnityPlayerActivity;

import mm.purchasesdk.Purchase;

public class MainActivity extends UnityPlayerActivity {	

	private Context context;
	private Purchase purchase;
	private IAPHandler iapHandler;
	private IAPListener mListener;
	private ProgressDialog mProgressDialog;
	private String APPID = "YOUR_APP_ID";
	private String APPKEY = "YOUR_APP_KEY";
	/**
	 * Returned by getBuyType and isShow; no code in this class changes these values.
	 */
	public  int isbuy = 2;
	public  boolean isshow = false;
	/**
	 * Item code of the most recent order. IAPListener reads it when billing finishes to choose
	 * which Unity object and method to notify, so a new order before the last result arrives
	 * overwrites it.
	 */
	public String codeType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化 
		context = this;
		// The handler and listener must exist before init, because the same listener is passed to
		// both init and every order call.
		iapHandler = new IAPHandler(context);
		mListener = new IAPListener(context, iapHandler);
		try {
			
				// purchase is assigned only when this Runnable runs, and order dereferences it, so
				// order depends on this step having run first.
				runOnUiThread(new Runnable() {
					public void run() {
					
							purchase = Purchase.getInstance();
							purchase.setAppInfo(APPID, APPKEY, 1);
							purchase.init(context, mListener);
							
					}
				});
			
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("移动MM初始化异常");
		}		
		// Each call is (Unity object name, method name, string argument); all three go out right
		// after the init Runnable is queued.
		UnityPlayer.UnitySendMessage("Buy", "IsBuy", "1");
		UnityPlayer.UnitySendMessage("Show", "Isshow", "true");
		UnityPlayer.UnitySendMessage("LiBao", "IsBrop", "false");
	}
	
	
	public int getBuyType() {
		return isbuy;
	}

	public boolean isShow() {
		return isshow;
	}
	
	/**
	 * 当前运营商
	 * 
	 * @return
	 */

	public String getType(){
		// Appending "" converts the value returned by PhoneUtils.getType to a String for Unity.
		return PhoneUtils.getType(context) + "";
	}
	/**
	 * 获取渠道号
	 * 
	 * @return
	 */
	public String getChannelId() {
		int channelId = 0;
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// If the channelId entry is absent, or metaData is null and the resulting exception is
			// caught, channelId stays 0 and the method returns "0".
			channelId = info.metaData.getInt("channelId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "" + channelId;
	}

	/**
	 * 调用Order即调用计费界面
	 * 
	 * @param mPaycode
	 */
	public void order(final String mPaycode) {

		try {
			// Stored before the Runnable is queued, so the listener can read the item code when
			// the result arrives.
			codeType = mPaycode;
			runOnUiThread(new Runnable() {
				public void run() {
					
						purchase.order(context, getYDPayCode(mPaycode),
								mListener);
						
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将道具类型转换为计费点代码
	 * 
	 * @param type
	 * @return
	 */
	public String getYDPayCode(String type) {
		// Converts an item code to its billing code, for example "003" gives "30000911159603". Any
		// other string, including null, gives null.
		if ("001".equals(type)) {
			return "30000911159601";
		} else if ("002".equals(type)) {
			return "30000911159602";
		} else if ("003".equals(type)) {
			return "30000911159603";
		} else if ("004".equals(type)) {
			return "30000911159604";
		} else if ("005".equals(type)) {
			return "30000911159605";
		} else if ("006".equals(type)) {
			return "30000911159606";
		} else if ("007".equals(type)) {
			return "30000911159607";
		} else if ("008".equals(type)) {
			return "30000911159608";
		} else if ("009".equals(type)) {
			return "30000911159609";
		} else if ("010".equals(type)) {
			return "30000911159610";
		} else if ("011".equals(type)) {
			return "30000911159610";
		} else {
			return null;
		}
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
// 显示进度框
	public void showProgressDialog() {
		// Created once and then reused; the isShowing checks keep repeated show or dismiss calls
		// from acting twice.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 退出游戏
	 */
	public void exitGame(){
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("确定要退出游戏吗?");
				builder.setTitle("提示");
				// The dialog cannot be cancelled, so Unity resumes only through the cancel button.
				builder.setCancelable(false);
				builder.setPositiveButton("确认",new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								dialog.dismiss();
								try {
									// finish closes the activity, and the later calls then end the
									// whole process.
									MainActivity.this.finish();
									System.exit(0);
									android.os.Process.killProcess(android.os.Process.myPid());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								// Tells the Unity "SDK" object that the player chose to keep
								// playing.
								UnityPlayer.UnitySendMessage("SDK", "Continue",
										"true");
								dialog.dismiss();
							}
						});
				builder.create().show();
			}


		});
	}
}
