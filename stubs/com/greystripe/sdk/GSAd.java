// Stand-in for com.greystripe.sdk.GSAd of the Greystripe Android SDK (not available here): the ad
// type its listener callbacks receive.
package com.greystripe.sdk;

public interface GSAd {
}
