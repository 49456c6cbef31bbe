package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Layer;

/**
 * A plain entity at X, Y that only groups its sub-entities; it has no texture region.
 */
public class LayerConfig extends BaseEntityConfig {

	@Override
	protected Class<? extends BaseEntity> getEntityClass() {
		// Parses only the base attributes and adds none of its own.
		return Layer.class;
	}
}
