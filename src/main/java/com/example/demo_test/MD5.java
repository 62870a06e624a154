package com.example.demo_test;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class MD5 {

	// Lower-case hex MD5 of the app's first signing certificate, or null when there is none.
	public static String getSign(Context context) {
		try {
			Signature[] signatures = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			if (signatures == null || signatures.length == 0) {
				return null;
			}
			StringBuilder hex = new StringBuilder();
			// Only the first certificate is hashed.
			for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
				// A negative byte prints unsigned, -1 as ff, so every byte takes two digits and
				// the result 32.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
