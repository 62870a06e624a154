package com.example.demo_test;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

public class CheckLacTool {

	// The location area code of the current GSM cell, or -1 when there is none.
	public static int isGoodLac(Context context, int phoneType) {
		// Any throwable, such as a refused permission, also ends in -1.
		try {
			CellLocation location = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
					.getCellLocation();
			// A CDMA or missing location gives -1 too; phoneType is not read.
			if (location instanceof GsmCellLocation) {
				return ((GsmCellLocation) location).getLac();
			}
		} catch (Throwable t) {
		}
		return -1;
	}
}
