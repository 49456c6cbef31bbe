// Stands in for AndEngine (GLES2) IAreaShape; no renderer.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;

public interface IAreaShape extends IEntity {
}
