package com.zenvetix.andengine.config.base;

/**
 * Receives the value of one attribute, named exactly as in the config data (the case counts).
 * It is called only when the attribute is present on the element.
 */
public abstract class AttributeListener {
	private final String mAttributeName;

	public AttributeListener(String attributeName) {
		mAttributeName = attributeName;
	}

	/**
	 * item is the item being filled; the listener casts it to the class that registered it.
	 */
	public abstract void setAttribute(ConfigItem item, String value);

	public String getAttributeName() {
		return mAttributeName;
	}
}
