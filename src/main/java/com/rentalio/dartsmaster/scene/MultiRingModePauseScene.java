/*
 * Pause scene for multi-ring mode that takes all its behaviour from BasePauseScene.
 */
package com.rentalio.dartsmaster.scene;

public class MultiRingModePauseScene extends BasePauseScene {
}
