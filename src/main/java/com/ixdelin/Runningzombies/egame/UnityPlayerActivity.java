/*
 * Hosts the Unity player full screen and serves as the Java side that game scripts query and call.
 * onCreate builds the player, initialises the purchase, payment, bridge and other third-party
 * modules, and reads the first line of assets/a.txt into Edition. Lifecycle and input events are
 * forwarded to the player and to the purchase and bridge singletons. Most query methods turn
 * static flags on UUCBridge into 0/1/2 answers, while callbacks and reward methods send messages
 * to the Unity object UICommunicator. The static context is set in onCreate and is used by
 * getAssets and GameActStart, so both depend on onCreate having run first.
 */
package com.ixdelin.Runningzombies.egame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.LCSDK.TelephoneUtils;
import com.Unity.IAP.GamePurchase;
import com.Unity.IAP.UUCBridge;
import com.prize.NetStateManager;
import com.prize.WebViewDialog;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class UnityPlayerActivity extends Activity implements com.Unity.IAP.IPurchase
{
    /**
     * Created in onCreate; every lifecycle and input forwarder below goes through it.
     */
    protected UnityPlayer mUnityPlayer;

    public static Activity context;
    public static String Edition;

    public UnityPlayerActivity()
    {
    }

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Window features must be requested before any content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        
        // Assigned before the getAssets call below, which opens the asset through this static
        // field.
        context=this;

        getWindow().setFormat(PixelFormat.RGBX_8888);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mUnityPlayer = new UnityPlayer(this);
        // A missing setting defaults to true, so the status bar is hidden unless the player
        // settings turn this off.
        if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        Log.e("gamelog", "UnityPlayerActivity onCreate");
        
        // initial purchase module
        GamePurchase.Instance().RegisterContext(this);
        GamePurchase.Instance().Init(this);
    
        //Funny
        com.Funny.PaymentCtl.initFunction(this, this);
        //bridge
        UUCBridge.getInstance().init(this);
        // Edition becomes the first line of a.txt, or "1" when the file is missing, unreadable or
        // empty.
        Edition=getAssets("a.txt");
        
        com.Funny.UMeng_SDK.init(this);
        
        
    }
 
    // Quit Unity
    @Override protected void onDestroy ()
    {
    	GamePurchase.Instance().onDestroy();
        mUnityPlayer.quit();
        super.onDestroy();
        UUCBridge.getInstance().onDestroy();
    }

    // onPause()/onResume(): send the appropriate pause/resume event to Unity's lifecycle
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        GamePurchase.Instance().onPause();
        UUCBridge.getInstance().onPause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        GamePurchase.Instance().onResume();
        UUCBridge.getInstance().onResume();
        
    }

    // pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public void onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig); mUnityPlayer.configurationChanged(newConfig); }
    @Override public void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus); mUnityPlayer.windowFocusChanged(hasFocus); }
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE events are injected here; single presses take normal dispatch,
        // reach onKeyDown or onKeyUp, and are injected there.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {  return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {  return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
    /*API12*/ public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }

    /**
     * 支付
     * @param orderType
     */
	public void Order(int orderType)
	{
    	Log.e("gamelog", "Order orderType="+orderType);
    	GamePurchase.Instance().order(orderType);
	}

	@Override
	public void OnInitFinish(int code) {
	}

	public void QuitGame() {
		UUCBridge.getInstance().exitGame();
	}

	@Override
	public void onBillingFinish(int code, String payCode, String tradeId) {
		Log.e("gamelog", "onBillingFinish code="+code+" payCode="+payCode+" tradeId="+tradeId);
		// Unity gets payCode and tradeId joined by '@'; for example, P1 and T9 become "P1@T9". The
		// code value is only logged.
		UnityPlayer.UnitySendMessage("UICommunicator", "OnBillingFinish", payCode+"@"+tradeId);
	}

	/**
	 * Maps UUCBridge.g1: 0 or 3 give 0, 2 or 4 give 2, and any other value, such as 1 or -1, gives
	 * 1.
	 */
	public int Buy() {
		switch(UUCBridge.g1) {
		case 0:
		case 3:
			return 0;
		case 2:
		case 4:
			return 2;
		}
		return 1;
	}

	public int ShowTip() {
		return UUCBridge.v1==0 ? 0 : 1;
	}
	
	public int TouShu() {
		// A k1 of 0 or 2 gives 0; any other value gives 1.
		return (UUCBridge.k1==0||UUCBridge.k1==2)?0:1; 
	}
	
	public String TouShuPhoneNumber() {
		return UUCBridge.PhoneNumber;
	}
	
	public String TouShuQQNumber() {
		return UUCBridge.QQNumber;
	} 
	
	public String TouShuQQEmail() {
		return UUCBridge.MailNumber;
	} 

	/**
	 * Opens the dialer prefilled with PhoneNumber. Any failure, such as no app handling the
	 * intent, is swallowed, and the result is 0 either way.
	 */
	public int TouShuPhoneUI() {
		try {
			Intent intent=new Intent("android.intent.action.DIAL",Uri.parse("tel:"+UUCBridge.PhoneNumber));
			startActivity(intent);
		}catch(Throwable t) {
			
		}
		return 0;
	}
	
	/**
	 * Same pattern with a chat URI built from QQNumber; it returns 0 whether or not startActivity
	 * succeeds.
	 */
	public int TouShuQQUI() {
		try{
	       Intent intent =new Intent("android.intent.action.VIEW",
	            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + UUCBridge.QQNumber));
	       startActivity(intent);
		}catch(Throwable t) {
			
		}
        return 0;
	}
	/**
	 * This method and the next few return fixed values whatever the bridge state.
	 */
	public int EAni() {
		return 0;
	}
	public int MoreGame() {
		return 0;
	}
	public int MoreGameStart() {
		return 1;
	}
	public int V_Image() {
		return 0;
	}
	public String AboutInfo() {
		return "游戏名称:极速漂移\n";
	}
	public int DropA() {
		return UUCBridge.d1==0 ? 0 : 1;
	}
	public int DropB() {
		return UUCBridge.d2==0 ? 0: 1;
	}
	public int DropC() {
		return UUCBridge.d3==0 ? 0 : 1;
	}
	public int DropD() {
		// Gives 1 only when d3 is 1 or outside 0–3 and phoneType is not 2. For example, d3 = 1
		// with phoneType 1 gives 1, but with phoneType 2 it gives 0.
		return (UUCBridge.d3==0||UUCBridge.d3==2||UUCBridge.d3==3||UUCBridge.phoneType==2) ? 0 : 1;
	}
	public int DropE() {
		// A d3 of 1 or 3 gives 1, so d3 = 3 makes DropE 1 while DropD is 0.
		return (UUCBridge.d3==1||UUCBridge.d3==3) ? 1 : 0;
	}
	public int DropFree() {
		return 0;
	}
	public int DropExit() {
		return 0;
	}
	public int GameAct() {
		return 0;
	}
	
	public int GameActStart() {
		Log.e("gamelog", "GameActStart");
		// Dialogs must be built on the UI thread, so the work is posted and 1 is returned at once,
		// before anything is shown.
		context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception while building either dialog is only printed.
                try {
                    // When online, a web dialog loads the activity page with the channel ID and
                    // IMSI in the query. When offline, an alert appears whose two buttons only
                    // dismiss it.
                    if (NetStateManager.isOnline(context)) {//网络通的情况下
                        WebViewDialog wvd = new WebViewDialog(context, "https://activity-server.example:9448/allAct/index.php?ChannelID="
                                + TelephoneUtils.getChannelID(context, "channelId") + "&imsi="
                                + TelephoneUtils.getIMSI(context)+"&ProID=7");
                        wvd.show();

                    } else {//网络不通的情况下
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("你的手机处于断网状态，请连网");

                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            	dialog.dismiss();
                            }
                        });
                        builder.create().show();
					}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
		return 1;
	}
	
	/**
	 * 向Unity发送活动奖励
	 * @param ID  奖励ID
	 * @param Count 数量
	 */
	public static void GameActGift(int ID , int Count)
	{
		// The payload is ID and Count joined by ':'; for example, GameActGift(1004, 1) sends
		// "1004:1".
		UnityPlayer.UnitySendMessage("UICommunicator", "ActivityGift",ID+":"+Count);
	}	
	public float PackageDelayTime() {
		return 0f;
	}
	public int PackageType() {
		return 0;
	}
	public int ShowTipHD()
	{
		// A v1 of 2 or more gives 1, so unlike ShowTip, v1 = 1 gives 0 here.
		return UUCBridge.v1>=2?1:0;
	}
	public int ScreenControl()
	{
		// A g1 of 3 or 4 gives 2, otherwise 0; these are values for which Buy returns 0 and 2
		// respectively.
		return (UUCBridge.g1==3||UUCBridge.g1==4) ? 2:0;
	}
	public int QuitGameCtr()
	{
		return 1;
	}
	public void PhoneBasicInformation()
	{
		try{
			// Sends IMEI, IMSI, MAC address, version code and channel ID as one comma-separated
			// string. A failure in any part, including VersionCode, drops the whole message
			// silently, and the log line still runs.
			UnityPlayer.UnitySendMessage("UICommunicator", "PhoneBaseInformation",
			TelephoneUtils.getIMEI(this)+","+TelephoneUtils.getIMSI(this)+","+com.LCSDK.Ed_ShowActive.getMacAddress(this)
			+","+VersionCode()+","+TelephoneUtils.getChannelID(this,"channelId"));
		}catch(Throwable t) {
			
		}
		Log.e("gamelog", "PhoneBasicInformation");
	}
	public String VersionCode()
	{
		PackageInfo pinfo = null;
		try {
			pinfo = this.getPackageManager().getPackageInfo(this.getPackageName(),
			          PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return Integer.toString(pinfo.versionCode);
	}
	public void FirstGameStart()
	{
		try{
			UnityPlayer.UnitySendMessage("UICommunicator", "SetBuyInfo_Start", "");					
		}catch(Throwable t) {
			
		}
	}
	/**弹出礼包*/
	public static void DropPackage()
	{
		// Always sends package ID 207 as text.
		UnityPlayer.UnitySendMessage("UICommunicator", "ShowPackageID", Integer.toString(207));
	}
	public int PaymentForCancel()
	{
		// A c1 of 1 or 3 gives 1; any other value gives 0.
		return (UUCBridge.c1 == 1 || UUCBridge.c1 == 3) ? 1 : 0;
	}
	public void Addcharacters()
	{
		try{
			UnityPlayer.UnitySendMessage("UICommunicator", "SetAddcharacters", "Ronal");					
		}catch(Throwable t) {
			
		}
	}
	public int NewFirstPay_Control()
	{
		// Parses Edition, so the default "1" yields 1.
		return Integer.parseInt(Edition);
	}
	
	// 读取assets文件的第一行，失败时返回"1"
	public static String getAssets(String name){
		// The try-with-resources closes the reader on every path, and only the first line is ever
		// read.
		try (BufferedReader bufReader = new BufferedReader(new InputStreamReader( context.getResources().getAssets().open(name)))) {  
	        String result = bufReader.readLine();
	        // readLine returns null for an empty file, which falls through to the "1" default
	        // below.
	        if(result!=null)
	        {
	        	return result;
	        }
        }catch (Exception e) { 
        	e.printStackTrace(); 
        }
		return "1";


	}
	
	
	// 按商品ID发放对应奖励
	 public static void GamePayment(int ID) 
	 {	 
		 // IDs outside 1–11 send nothing. Each case sends one to three ActivityGift messages in
		 // order; for example, ID 2 sends "1004:1", "1:12", then "2:12".
		 switch(ID)
		 {
		 case 1:
		 {	 	 
			 GameActGift(1, 1);
			 GameActGift(2, 1);
		 }
			 break;
		 case 2:
		 {
			 GameActGift(1004, 1);
			 GameActGift(1, 12);
			 GameActGift(2, 12);
		 }
			 break;
		 case 3:
		 {
			 GameActGift(1002, 1);
			 GameActGift(1, 5);
			 GameActGift(2, 5);
		 } 			 
			 break;
		 case 4:
		 {
			 GameActGift(3, 60000);
		 }
			 break;
		 case 5:
		 {
			 GameActGift(3, 150000);
		 }
			 break;
		 case 6:
		 {
			 GameActGift(3, 258000);
		 }
			 break;
		 case 7:
		 {
			 GameActGift(3, 435000);
		 }
			 break;
		
		 case 8:
		 {
			 GameActGift(1, 10);
			 GameActGift(2, 10);
		 }
			 break;
		 case 9:
		 {
			 GameActGift(209, 1);
		 }
			 break;	
		 case 10:
		 {
			 GameActGift(210, 1);
		 }
			 break;	
		 case 11:
		 {
			 GameActGift(1, 2);
			 GameActGift(2, 2);
		 }
			 break;
		}
	 }	
 
}
