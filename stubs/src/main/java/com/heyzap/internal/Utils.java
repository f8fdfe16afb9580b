/* Stand-in for the Heyzap ads SDK, not served by any registry here: only the members this game calls. No ad is ever shown. */
package com.heyzap.internal;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {
	/** Asks Android's package manager. */
	public static boolean packageIsInstalled(String pPackageName, Context pContext) {
		try {
			pContext.getPackageManager().getPackageInfo(pPackageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
