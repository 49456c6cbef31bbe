package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;

/**
 * Position, size, visibility and texture region of one entity, and its sub-entities, which are
 * nested as elements inside it.
 */
public abstract class BaseEntityConfig extends ConfigItem {
	/**
	 * Null leaves the entity untagged, so EntityManager.getEntity can't find it.
	 */
	private String mId;
	private float mX;
	private float mY;
	/**
	 * Zero until set; while either side is zero the entity takes the size of its texture region.
	 */
	private float mWidth;
	private float mHeight;
	private boolean mVisible = true;
	private String mTextureRegion;
	/**
	 * A value of 0 or more picks that one tile of a tiled region; negative uses the region whole.
	 */
	private int mTextureRegionIndex = -1;

	@Override
	protected void initChildListener() {
		// Any entity config can nest any of these; elements with other names are skipped together
		// with their content.
		addChildListener(LayerConfig.class);
		addChildListener(ImageConfig.class);
		addChildListener(AnimatedImageConfig.class);
		addChildListener(TextConfig.class);
		addChildListener(ButtonConfig.class);
		// Registered apart from ButtonConfig because tags are matched to the exact simple name, so
		// <PushButtonConfig> never matches ButtonConfig.
		addChildListener(PushButtonConfig.class);
	}
	@Override
	protected void initAttributeListener(){
		// Subclasses call super first, so these attributes are applied before their own.
		addAttributeListener(new AttributeListener(ID){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((BaseEntityConfig)item).setId(value);
			}
		});
		addAttributeListener(new AttributeListener(X){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((BaseEntityConfig)item).setX(Float.parseFloat(value));
			}
		});
		addAttributeListener(new AttributeListener(Y){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((BaseEntityConfig)item).setY(Float.parseFloat(value));
			}
		});
		addAttributeListener(new AttributeListener(WIDTH){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((BaseEntityConfig)item).setWidth(Float.parseFloat(value));
			}
		});
		addAttributeListener(new AttributeListener(HEIGHT){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((BaseEntityConfig)item).setHeight(Float.parseFloat(value));
			}
		});
		addAttributeListener(new AttributeListener(VISIBLE){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((BaseEntityConfig)item).setVisible(Boolean.parseBoolean(value));
			}
		});
		addAttributeListener(new AttributeListener(TEXTURE_REGION){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((BaseEntityConfig)item).setTextureRegion(value);
			}
		});
		addAttributeListener(new AttributeListener(TEXTURE_REGION_INDEX){
			// parseInt needs a whole number; -1 stays when the attribute is absent.
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((BaseEntityConfig)item).setTextureRegionIndex(Integer.parseInt(value));
			}
		});
	}

	/**
	 * The entity class this config makes.
	 */
	protected abstract Class<? extends BaseEntity> getEntityClass();

	/**
	 * Creates the entity and its sub-entities, attached to it in document order. The entity itself
	 * is left without a parent, for the caller to attach.
	 */
	public BaseEntity create(EntityManager em){
		// The parent entity is created before its children so each child can be attached to it.
		BaseEntity entity = em.create(getEntityClass(), this);
		// Each child builds its whole subtree before it is attached, e.g. Layer > Image > Text
		// attaches Text to Image, then Image to Layer.
		for (BaseEntityConfig config : getChildren(BaseEntityConfig.class)) {
			config.create(em).attachTo(entity);
		}
		return entity;
	}

	/**
	 * Zero or negative on either side counts as unset, e.g. width 100 with height 0 still takes
	 * the region's size.
	 */
	public boolean usingDefaultSize(){return this.mWidth <= 0 || this.mHeight <= 0;}

	public String getId(){return this.mId;}
	public void setId(String value){this.mId = value;}

	public float getX(){return this.mX;}
	public void setX(float value){this.mX = value;}

	public float getY(){return this.mY;}
	public void setY(float value){this.mY = value;}

	public float getWidth(){return this.mWidth;}
	public void setWidth(float value){this.mWidth = value;}

	public float getHeight(){return this.mHeight;}
	public void setHeight(float value){this.mHeight = value;}

	public boolean getVisible(){return this.mVisible;}
	public void setVisible(boolean value){this.mVisible = value;}

	public String getTextureRegion(){return this.mTextureRegion;}
	public void setTextureRegion(String value){this.mTextureRegion = value;}

	public int getTextureRegionIndex(){return this.mTextureRegionIndex;}
	public void setTextureRegionIndex(int value){this.mTextureRegionIndex = value;}
}
