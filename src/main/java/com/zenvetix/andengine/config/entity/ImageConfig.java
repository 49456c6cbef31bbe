package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Image;

/**
 * A still image of a texture region, or of one tile of it.
 */
public class ImageConfig extends BaseEntityConfig {

	@Override
	protected Class<? extends BaseEntity> getEntityClass() {
		// Takes the base attributes only and adds none of its own.
		return Image.class;
	}
}
