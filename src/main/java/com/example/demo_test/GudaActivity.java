/*
 * Static facade over several billing SDKs, bound to one game Activity. init stores that Activity
 * in the static context, derives phoneType, MD5Code and packageName, and registers with
 * CasgameInterface; it also schedules a delayed GameInterface start and a delayed GameUtils.init.
 * Each pay method moves onto the UI thread, may show a progress indicator, and passes the SDK
 * result code unchanged to Callback.excute. setBuyInfo fetches a JSON response that sets h1 and
 * d2, which change how MiguPay shows progress; it also triggers MiguInit. ThirdPartyAppInit and
 * ThirdPartyPay read their keys and charge-code prefix from the JSON in the tp.txt asset and call
 * HyWxWapPay.
 */
package com.example.demo_test;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.api.GameOpenActivity;

import com.gu.game.sdk.CasgameInterface;
import com.xiaomi.gamecenter.wxwap.HyWxWapPay;
import com.xiaomi.gamecenter.wxwap.PayResultCallback;
import com.xiaomi.gamecenter.wxwap.purchase.RepeatPurchase;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class GudaActivity {

	/**
	 * Shared between MiguPay's UI-thread block and its IPayCallback; onResult dismisses it only if
	 * it is showing.
	 */
	private static ProgressDialog JDloadingDialog;
	private static int Lac;
	public static String MD5Code;
	public static boolean UmengInit;
	/**
	 * Set by init. Nearly every static method here dereferences it, so init must run before they
	 * are used.
	 */
	public static Activity context;
	private static String cpparam;
	private static boolean ctInit;
	private static String datau;
	public static boolean gudaGG;
	private static String imei;
	private static String imsi;
	public static GudaActivity instance;
	/**
	 * Set to true by each MiguPay call and cleared after the first result is delivered, so a
	 * second onResult for the same purchase does not reach the caller. Both MiguPay overloads
	 * share it.
	 */
	public static boolean isCallback;
	public static boolean isMigu;
	/**
	 * Guards GameInterface.initializeApp: MiguInitDelay skips its call when MiguInit has already
	 * set this.
	 */
	private static boolean isMiguInit;
	private static String mmchannel;
	public static String packageName;
	private static String payCode;
	private static String payCode1;
	public static int phoneType;
	private static Runnable runnable;
	private static TelephonyManager tm;
	public static boolean xinshoulibao;
	public static boolean dingshiqi = false;
	public static int v1 = 1;
	public static int d1 = 0;
	public static int d2 = 0;
	/**
	 * Default 0; setBuyInfo overwrites it. MiguPay shows and later cancels a processing toast only
	 * when it equals 2.
	 */
	public static int d3 = 0;
	public static int j1 = 1;
	/**
	 * Default 1; setBuyInfo overwrites it. MiguPay constructs a MyProgressDialog only when it is
	 * 0.
	 */
	public static int h1 = 1;
	public static int g1 = 1;
	private static int f1 = 0;
	private static int s1 = 1;
	public static int c1 = 0;
	private static String DCcode = null;
	private static boolean isCancel = true;
	public static int a1 = 0;
	private static int u1 = 1;
	public static int k1 = 0;
	/**
	 * Created in the static initializer, so it binds to the Looper of the thread that first loads
	 * this class; all postDelayed runnables here run on that thread.
	 */
	private static Handler handler = new Handler();
	private static Object obj = new Object();
	public static boolean db = false;
	/**
	 * Appended after "@" to the setBuyInfo request string when report is 0.
	 */
	public static String Level_num = "0";
	public static boolean isThirdParty = true;
	public static boolean isThirdPartyExit = false;

	public static Toast toast;

    public static boolean cuInit=false;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GudaActivity getInstance() {
        if (instance == null) {
            instance = new GudaActivity();
        }
        return instance;
    }

    public static void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }


    /**
     * Passes the shared static handler, not a per-call result handler, so no caller callback is
     * notified.
     */
    public static void tongJi(int shopNum) {
    	CasgameInterface.order(context, shopNum, handler, null);
    	Log.i("ysj", "tongJi="+shopNum);
    }

    public static void GudaInterface(){
        // GameUtils.init runs 5 seconds after this call, and gudaGG stays false until that
        // runnable has executed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GameUtils.init(context);
                gudaGG=true;
            }
        },5*1000);
    }

    public static void GudaB(){
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameUtils.b(context);
            }
        });
    }

    public static void GudaC(final View.OnClickListener onCloseListener){
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameUtils.c(context,onCloseListener);
            }
        });
    }

    public static void GudaOnDestroy(){
        GameUtils.onDestroy();
    }

    /**
     * Expects at least four comma-separated integers and does nothing with fewer. A non-numeric
     * part makes Integer.valueOf throw NumberFormatException.
     */
    public static void Umeng(String str) {
        String[] parts=str.split(",");
        int i,j;
        if(parts.length>=4){
            i=Integer.valueOf(parts[0]);
            j=Integer.valueOf(parts[1]);
			int k=Integer.valueOf(parts[2]);
			int shopNum=Integer.valueOf(parts[3]);
			// Splits the fourth value into thousands and remainder: 1001 gives "1-1", which skips
			// GudaB, while 2003 gives "2-3", which calls it.
			String name = String.valueOf(shopNum/1000)+"-"+String.valueOf(shopNum%1000);
			if(!name.equals("1-1")){
	            GudaB();
	        }
        }
    }


    public static GudaCallback payCallback = null;
    public interface GudaCallback{
         public void onSuccess();
         public void onFail();

         public void onCannel();

    }

    /**
     * AppId and AppKey come from tp.txt through getParam and are null when the asset or key is
     * missing.
     */
    public static void ThirdPartyAppInit(Application app){
        String AppId = getParam("AppId", app);
        String AppKey = getParam("AppKey", app);
        HyWxWapPay.init(app,AppId,AppKey);
    }

    public static void ThirdPartyInit(final Activity context, final HuaweiPayCallback call){


    }

    public interface HuaweiPayCallback{
         public void PayResult(String result);
    }

    public interface MiCallback {
        void onError(int code, String msg);

        void onSuccess(String orderId);
    }

    /**
     * Uses the instance only to reach the static context. SDK errors are swallowed by the catch,
     * and if CasgameInterface throws, GudaInterface is never scheduled either.
     */
    public void init(Activity context) {
        this.context = context;
        phoneType = TelephoneUtils.getProvidersType(context);
        MD5Code = MD5.getSign(context);
        packageName=context.getPackageName();
        Lac = CheckLacTool.isGoodLac(context, phoneType);
        try {
        	CasgameInterface.init(context, true);
			CasgameInterface.payReg(context, null);
			// For phoneType 1, GameInterface starts after 20 seconds unless setBuyInfo's MiguInit
			// runs first. When the device is also offline, an online dialog is requested.
			if (phoneType == 1) {
            MiguInitDelay();
        }
        GudaInterface();
        if (phoneType == 1 && !TelephoneUtils.isOnline(context)) {
                cmgame.onlineDialog();
            }
        } catch (Throwable t) {
		}
    }


	public void LcPay(final String name, final int price, final String gameName, final String companyName, final Callback callback) {
        context.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
            	try {
					final LoadingProgressDialog loadingDialog = new LoadingProgressDialog(context);
					loadingDialog.show();
					// The handler is bound to the main Looper, so handleMessage runs on the UI
					// thread. msg.what is captured first because the Message may be recycled once
					// handleMessage returns.
					CasgameInterface.orderView(context, name, price, gameName, companyName, "4001234567", new Handler(Looper.getMainLooper()) {
						@Override
						public void handleMessage(final Message msg) {
							final int what = msg.what;
							// runOnUiThread runs the block immediately when it is already on the
							// UI thread, so the dialog is dismissed before the caller sees the
							// result.
							context.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									loadingDialog.dismiss();
									callback.excute(what);
								}
							});
							
						}
					},1,1,1,0,3, 0);
				} catch (Exception e) {
				}
            }
        });
	}

    /**
     * Touching outside cannot dismiss the spinner. The isShowing check lets the result arrive
     * safely after the user has closed the dialog some other way, such as with the back key.
     */
    public void LcPay(final int paycode, final Callback callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ProgressDialog loadingDialog = new ProgressDialog(context);
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setMessage("处理中...");
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
                CasgameInterface.order(context, paycode, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        callback.excute(msg.what);
                    }
                }, null);
            }
        });
    }


	 public void MiguPay(final String paycode, final Callback callback) {
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                isCallback = true;
                // Only the constructor is called here, and its result is not kept.
                if (h1 == 0) {
                    new MyProgressDialog(context);
                }
				JDloadingDialog = new ProgressDialog(context);
				JDloadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				JDloadingDialog.setMessage("处理中...");
				// The toast object is stored in the static field so that onResult can cancel the
				// same instance.
				if (d2 == 2) {
					toast = new Toast(context);
					ParamTool.showProcessingToast(context, toast);
				}
                GameInterface.IPayCallback ipc = new GameInterface.IPayCallback() {

                    @Override
                    public void onResult(int resultCode, String billingIndex, Object obj) {

						if (JDloadingDialog != null) {
							if(JDloadingDialog.isShowing())
								JDloadingDialog.dismiss();
						}
                        if (isCallback) {
                        	try {
								if (d2 == 2) {
									toast.cancel();
								}
							} catch (Throwable t) {
								
							}
                            callback.excute(resultCode);
                            isCallback = false;
                        }
                    }
                };
				// The cpparam string comes from TelephoneUtils for each purchase. The result
				// arrives through ipc, which first dismisses JDloadingDialog.
				GameInterface.doBilling(context, true, true, paycode, TelephoneUtils.getCpparam(context), ipc);
            }
        });

    }




	    /**
	     * Same flow as the two-argument MiguPay, but without the dialog or toast. The boolean
	     * argument only selects this overload.
	     */
	    public void MiguPay(final String paycode, final Callback callback, boolean isC) {
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                isCallback = true;
                GameInterface.IPayCallback ipc = new GameInterface.IPayCallback() {

                    @Override
                    public synchronized void onResult(int resultCode, String billingIndex, Object obj) {
                        if (isCallback) {
                            callback.excute(resultCode);
                            isCallback = false;
                        }
                    }
                };
				GameInterface.doBilling(context, true, true, paycode, TelephoneUtils.getCpparam(context), ipc);
            }
        });

    }

    /**
     * Same flow as LcPay(int): a spinner that cannot be dismissed by an outside touch, followed by
     * CasgameInterface.order with msg.what passed on.
     */
    public void EgamePay(final int paycode, final Callback callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ProgressDialog loadingDialog = new ProgressDialog(context);
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setMessage("处理中...");
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
                CasgameInterface.order(context, paycode, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        callback.excute(msg.what);
                    }
                }, null);
            }
        });
    }





	/**
	 * Receives the raw SDK result code, either msg.what or GameInterface's resultCode, without
	 * translation.
	 */
	public interface Callback {
		public void excute(int result);
	}

	public String codeType;





    /**
     * Builds the request string. For example, with MD5Code "abc" and Level_num "0", report 0 sends
     * "abc@0,0" and any other report value sends "abc,0,1".
     */
    public void setBuyInfo(final SetbuyinfoCallback call,int report) {
		try {
			String value = null;
			if (report == 0) {
				value = MD5Code + "@" + Level_num + ",0";
			} else {
				value = MD5Code + ",0,1";
			}
			CasgameInterface.getShowBuyInfo(context, new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					try {
						JSONObject obj = new JSONObject(msg.obj.toString());
						// "x" is applied with ParamTool.setValue before h1 and d2 are looked up,
						// because their JSON key names come from ParamTool.getValue.
						if (!obj.isNull("x")) {
							ParamTool.setValue(obj.optString("x"));
						}
						// optInt returns its fallback when the key is absent, so a response
						// without the key resets h1 to 1 and d2 to 0. A JSONException leaves both
						// values unchanged.
						h1 = obj.optInt(ParamTool.getValue("h1"),1);
						d2 = obj.optInt(ParamTool.getValue("d2"),0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
                    // Runs MiguInit at most once. Because it sets isMiguInit, it also cancels the
                    // pending 20-second init from MiguInitDelay. call.excute is reached even when
                    // parsing failed.
                    if (!isMiguInit) {
                    	MiguInit();
					}
	                call.excute(msg);
	            }
	        },value);
		} catch (Exception e) {
			Log.i("ysj", "showinfo2-err:"+e);
		}
	}

    public interface SetbuyinfoCallback {
        void excute(Message msg);
    }

	/**
	 * Schedules GameInterface.initializeApp 20 seconds later, skipping it if isMiguInit became
	 * true in the meantime.
	 */
	private static void MiguInitDelay() {
		handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(!isMiguInit){
						GameInterface.initializeApp(context);
						isMiguInit = true;
						Log.i("ysj", "migu_init_delayed");
					}
				}
		}, 20*1000);
	}
	
	/**
	 * Sets isMiguInit for every phoneType, but schedules initializeApp (after 500 ms) only when
	 * phoneType is 1.
	 */
	private static void MiguInit() {
		if (phoneType == 1) {
	        handler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
            	GameInterface.initializeApp(context);
	            }
	        }, 500);
	    }
		isMiguInit = true;
	}

    /**
     * On confirmation, finishes the Activity stored by init. Cancelling leaves the game running.
     */
    public static void MiguExitGame() {
        GameInterface.exit(context, new GameInterface.GameExitCallback() {
            @Override
            public void onConfirmExit() {
                context.finish();
            }

            @Override
            public void onCancelExit() {


            }
        });
    }

	public static void ThirdPartyExit(Activity context){

	}

	public static void ThirdPartyPause(Activity context){


	}

	public static void ThirdPartyResume(Activity context){

	}
	public static void ThirdPartyDestroy(Activity context){

	}

    /**
     * The callback is kept in the static payCallback, so a second call replaces the listener of
     * any payment still pending.
     */
    public static void ThirdPartyPay(String migu_code,String title,String price,final GudaCallback callback){
        payCallback= callback;
        String AppName = getParam("AppName", context);

		// For this one package, the code is normalised through parseInt, so "007" becomes "7". A
		// non-numeric code throws NumberFormatException.
		if(packageName.equals("com.Lxd.Spacepigman.mi")){
			int k=Integer.parseInt(migu_code);
			migu_code=String.valueOf(k);
            Log.i("ysj", "mi_code:"+AppName+migu_code);
		}

        RepeatPurchase pro = new RepeatPurchase();
        // The order id is the current time in milliseconds. The charge code is the tp.txt AppName
        // prefix joined to the code.
        pro.setCpOrderId(System.currentTimeMillis()+"");
        pro.setChargeCode(AppName+migu_code);
        HyWxWapPay.getInstance().pay(context, pro, new PayResultCallback() {
            @Override
            public void onError(int code, String msg) {
                // The caller is notified before the toast is shown, on whatever thread HyWxWapPay
                // uses for its callback.
                payCallback.onFail();
                showToast("支付失败");
            }

            @Override
            public void onSuccess(String orderId) {
                payCallback.onSuccess();
                showToast("支付成功");

            }
        });

    }

	/**
	 * Starts GameOpenActivity from the given Context, not the stored one.
	 */
	public static void MiguActivity(Context context) {
		Intent intent = new Intent(context, GameOpenActivity.class);
        context.startActivity(intent);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	// Returns false only when the screen is in portrait orientation.
	public static  boolean getOrientation() {
		// Starts as true, so ORIENTATION_UNDEFINED, ORIENTATION_SQUARE or an exception while
		// reading resources all count as landscape.
		boolean isLandscape = true;
		try {
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				isLandscape = true;
			} else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				isLandscape = false;
			}
		} catch (Throwable t) {
		}
		return isLandscape;
	}

	/**
	 * Returns the application label from the PackageManager, or null if reading it throws.
	 */
	public static String getAppName() {
		String appName = null;
		try {
			appName = context.getApplicationInfo()
					.loadLabel(context.getPackageManager()).toString();
		} catch (Exception e) {
		}
		return appName;
	}

	// Reads the first line of an asset file, or null if it is missing or empty.
	public static String getAssets(String fileName, Context context) {
		// The try-with-resources closes the asset stream. Only the first line is returned, so
		// tp.txt must keep its JSON on a single line for getParam.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(fileName)))) {
			String line = reader.readLine();
			if (line != null) {
				return line;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Converts a price in yuan to fen.
	public static int getPrice(String price) {
		// The result is rounded to the nearest fen: "6" gives 600, and "19.99" gives 1999. Null or
		// unparseable input gives 0.
		int fen;
		try {
			// Math.round returns a long, and the int cast keeps only its low 32 bits. Prices above
			// about 21 million yuan therefore wrap, and negative prices pass through unchanged.
			fen = (int) Math.round(Double.parseDouble(price) * 100.0);
			Log.i("ysj", "goodsPrice" + fen);
		} catch (Throwable t) {
			fen = 0;
		}
		return fen;
	}

	// Looks up a value in the JSON stored in the "tp.txt" asset.
	public static String getParam(String key, Context context) {
		// A missing or empty asset, a missing key or malformed JSON yields null.
		String value;
		try {
			// A null from getAssets makes the JSONObject constructor throw NullPointerException,
			// and JSON spread over several lines fails to parse. The catch turns both cases into
			// null.
			String json = getAssets("tp.txt", context);
			JSONObject object = new JSONObject(json);
			value = object.getString(key);
		} catch (JSONException | NullPointerException e) {
			e.printStackTrace();
			value = null;
		}
		return value;
	}
    

}
