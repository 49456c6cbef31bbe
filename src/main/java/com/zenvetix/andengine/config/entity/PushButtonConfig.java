package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.PushButton;

/**
 * A two-state button; it takes the button attributes, and every click flips it.
 */
public class PushButtonConfig extends ButtonConfig {

	@Override
	protected Class<? extends BaseEntity> getEntityClass() {
		// Only the entity class differs; every ButtonConfig attribute is inherited.
		return PushButton.class;
	}
}
