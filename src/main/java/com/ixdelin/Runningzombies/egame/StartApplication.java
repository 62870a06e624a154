/*
 * Runs app-wide startup: it stores itself in a static field, loads native libraries, flags carrier
 * setup and then calls GudaActivity's third-party init. The wrapper's own onCreate runs only
 * through onCreateAfter.
 */
package com.ixdelin.Runningzombies.egame;

import android.content.Context;

import com.example.demo_test.GudaActivity;
import com.unicom.shield.UnicomApplicationWrapper;

public class StartApplication extends UnicomApplicationWrapper {

	public static Context mContext;
	
	public static StartApplication instance;
	private static int phoneType;
	
	public static boolean  cmInit = false;
	public static boolean  cuInit = false;
	public StartApplication() {
		super();
	}


	@Override
	public void onCreate() {
		phoneType= com.Unity.IAP.TelephoneUtils.getProvidersType(this);
		instance = this;
		
		System.loadLibrary("gugame158");
		// Provider type 1 sets cmInit even when imp returns false and the second library is
		// skipped.
		if(phoneType == 1)
		{
			if (com.Unity.IAP.ParamTool.imp(this))
			{	
				System.loadLibrary("megjb");
			}	
			cmInit =true;
		}
		GudaActivity.ThirdPartyAppInit(this);
	}
	
	/**
	 * 执行父类（联通包装类）的初始化，未在onCreate中调用
	 */
	public void onCreateAfter() {
	    super.onCreate();
	}
}
