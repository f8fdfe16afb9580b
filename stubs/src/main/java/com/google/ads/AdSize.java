/* Stand-in for the old AdMob SDK (com.google.ads), not served by any registry here: only the members this game calls. No ad is ever served. */
package com.google.ads;

public class AdSize {
	/** As wide as the screen. */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
