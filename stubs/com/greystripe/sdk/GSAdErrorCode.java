// Stand-in for com.greystripe.sdk.GSAdErrorCode of the Greystripe Android SDK (not available
// here): the fetch error codes.
package com.greystripe.sdk;

public enum GSAdErrorCode {
}
