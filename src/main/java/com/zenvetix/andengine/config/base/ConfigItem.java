package com.zenvetix.andengine.config.base;

import com.zenvetix.andengine.defs.Strings;
import com.zenvetix.andengine.util.DebugUtil;
import com.zenvetix.andengine.util.XmlUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One element of a config file. The root element of a loaded file fills the item that load is
 * called on. A nested element becomes a child item when its tag equals, ignoring case, the simple
 * name of a class registered with addChildListener; any other element is skipped with everything
 * inside it. Attributes reach the listeners whose names match them exactly, and only when present.
 * LoadFromFile (an asset path) or LoadFromUrl on any element parses that file into the same item,
 * after the element's own attributes.
 */
public abstract class ConfigItem extends DefaultHandler implements Cloneable, Strings {
	// ===========================================================
	// Fields
	// ===========================================================
	private ArrayList<ConfigItem> mChildren = new ArrayList<ConfigItem>();

	/**
	 * Created on first use, never while the item is constructed, so that the field initialisers of
	 * a subclass cannot overwrite parsed values.
	 */
	private ArrayList<AttributeListener> mAttributeListeners;
	/**
	 * Child classes tried in registration order; created lazily together with the attribute
	 * listeners.
	 */
	private ArrayList<Class<? extends ConfigItem>> mChildListeners;

	/**
	 * The items of the elements open while parsing, null for a skipped element.
	 */
	private ArrayList<ConfigItem> mParsingItems;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	protected abstract void initChildListener();

	protected abstract void initAttributeListener();

	@Override
	public void startDocument() {
		mParsingItems = new ArrayList<ConfigItem>();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// The first element of a document fills this item itself; nested ones go to the item of
		// the open parent.
		ConfigItem item = this;
		if (!mParsingItems.isEmpty()) {
			ConfigItem parent = mParsingItems.get(mParsingItems.size() - 1);
			// A skipped parent is null on the stack, so its whole subtree is skipped as well.
			item = parent != null ? parent.createChild(qName) : null;
		}
		if (item != null) {
			item.setAttributes(attributes);
		}
		// Null is pushed too, so the end of a skipped element pops its own entry.
		mParsingItems.add(item);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Every start pushes exactly one entry, so this pop always matches it.
		mParsingItems.remove(mParsingItems.size() - 1);
	}

	/**
	 * Deep: the children are cloned too, so changing a clone or its children leaves this item as
	 * it is.
	 */
	@Override
	public Object clone() {
		try {
			ConfigItem item = (ConfigItem) super.clone();
			// super.clone copies fields shallowly; a fresh child list keeps the clone's children
			// apart. The listener lists stay shared, which is harmless since listeners get the
			// item as an argument.
			item.mChildren = new ArrayList<ConfigItem>();
			for (ConfigItem child : mChildren) {
				item.mChildren.add((ConfigItem) child.clone());
			}
			// A clone starts outside any parse.
			item.mParsingItems = null;
			return item;
		} catch (CloneNotSupportedException e) {
			// Cannot happen, since the class implements Cloneable.
			throw new AssertionError(e);
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * Reads an asset file into this item. A missing file leaves the item as it is, and a broken
	 * one keeps what was read before the fault; both are logged, nothing is thrown.
	 */
	public void load(String assetPath) {
		parse(assetPath, false);
	}

	public void release() {
		for (ConfigItem child : mChildren) {
			child.release();
		}
		mChildren.clear();
	}

	protected void addAttributeListener(AttributeListener listener) {
		// Valid only inside initAttributeListener, where initListeners has created the list;
		// before that it is null.
		mAttributeListeners.add(listener);
	}

	protected void addChildListener(Class<? extends ConfigItem> childClass) {
		mChildListeners.add(childClass);
	}

	public void addChild(ConfigItem child) {
		mChildren.add(child);
	}

	/**
	 * All children that are instances of the class, in document order.
	 */
	public <T extends ConfigItem> ArrayList<T> getChildren(Class<T> childClass) {
		ArrayList<T> children = new ArrayList<T>();
		for (ConfigItem child : mChildren) {
			if (childClass.isInstance(child)) {
				children.add(childClass.cast(child));
			}
		}
		return children;
	}

	/**
	 * The first child that is an instance of the class, or null.
	 */
	public <T extends ConfigItem> T getChild(Class<T> childClass) {
		for (ConfigItem child : mChildren) {
			if (childClass.isInstance(child)) {
				return childClass.cast(child);
			}
		}
		return null;
	}

	private void initListeners() {
		// Guarded so listeners are registered once per item, however many elements or files fill
		// it.
		if (mAttributeListeners == null) {
			mAttributeListeners = new ArrayList<AttributeListener>();
			mChildListeners = new ArrayList<Class<? extends ConfigItem>>();
			// Listeners run in registration order, so attributes a subclass registers after
			// calling super are applied after the base ones.
			initAttributeListener();
			initChildListener();
		}
	}

	private void setAttributes(Attributes attributes) {
		initListeners();
		for (AttributeListener listener : mAttributeListeners) {
			String value = attributes.getValue(listener.getAttributeName());
			if (value != null) {
				listener.setAttribute(this, value);
			}
		}
		// The element's own attributes come first, so values from the loaded file override them,
		// and LoadFromUrl overrides LoadFromFile.
		if (attributes.getValue(LOAD_FROM_FILE) != null) {
			parse(attributes.getValue(LOAD_FROM_FILE), false);
		}
		if (attributes.getValue(LOAD_FROM_URL) != null) {
			parse(attributes.getValue(LOAD_FROM_URL), true);
		}
	}

	private ConfigItem createChild(String name) {
		initListeners();
		for (Class<? extends ConfigItem> childClass : mChildListeners) {
			// The first registered class whose name matches wins, e.g. <imageconfig> makes an
			// ImageConfig.
			if (childClass.getSimpleName().equalsIgnoreCase(name)) {
				try {
					// Needs a public no-argument constructor; without one the error is logged and
					// the element skipped.
					ConfigItem child = childClass.newInstance();
					// Added before its attributes are set, so a child whose attributes fail to
					// parse is still kept.
					addChild(child);
					return child;
				} catch (Exception e) {
					DebugUtil.e(DebugUtil.Module.CONFIG, "can't create " + childClass.getName() + " : " + e);
					return null;
				}
			}
		}
		DebugUtil.w(DebugUtil.Module.CONFIG, getClass().getSimpleName() + " skips unknown element <" + name + ">");
		return null;
	}

	/**
	 * This item may be parsing its own file already (LoadFromFile on a root element), so the open
	 * elements are kept aside meanwhile.
	 */
	private void parse(String path, boolean fromUrl) {
		// Null when called from load outside any parse; the finally block restores it even when
		// parsing throws.
		ArrayList<ConfigItem> parsingItems = mParsingItems;
		try {
			if (fromUrl) {
				XmlUtil.parseFromUrl(path, this);
			} else {
				XmlUtil.parse(path, this);
			}
		} catch (Exception e) {
			// Any exception from the parse, including an attribute value that fails to convert,
			// ends here and is not rethrown.
			DebugUtil.e(DebugUtil.Module.CONFIG, getClass().getSimpleName() + " failed to load " + path + " : " + e);
			e.printStackTrace();
		} finally {
			mParsingItems = parsingItems;
		}
	}
}
