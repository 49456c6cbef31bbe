// Stands in for AndEngine (GLES2) HUD; no renderer.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * A scene fixed to the camera; it gets every touch first, in camera coordinates.
 */
public class HUD extends Scene {
}
