// Stand-in for com.google.ads.Ad of the AdMob Android SDK (not available here): the ad type its
// listener callbacks receive.
package com.google.ads;

public interface Ad {
}
