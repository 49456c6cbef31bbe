// Stand-in for com.jumptap.adtag.utils.JtException of the Jumptap Android SDK (not available
// here): the error an ad widget is built with.
package com.jumptap.adtag.utils;

public class JtException extends Exception {
}
