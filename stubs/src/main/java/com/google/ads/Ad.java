/* Stand-in for the old AdMob SDK (com.google.ads), not served by any registry here: only the members this game calls. No ad is ever served. */
package com.google.ads;

public interface Ad {
}
