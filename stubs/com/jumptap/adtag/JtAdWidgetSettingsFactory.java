// Stand-in for com.jumptap.adtag.JtAdWidgetSettingsFactory of the Jumptap Android SDK (not
// available here): makes empty widget settings.
package com.jumptap.adtag;

public class JtAdWidgetSettingsFactory {
	public static JtAdWidgetSettings createWidgetSettings() {
		return new JtAdWidgetSettings();
	}
}
