// Stand-in for com.jumptap.adtag.JtAdView of the Jumptap Android SDK (not available here): the ad
// view type its listener callbacks receive.
package com.jumptap.adtag;

public class JtAdView {
}
