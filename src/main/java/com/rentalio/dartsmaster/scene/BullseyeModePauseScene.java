/*
 * Pause overlay for bullseye mode; all behavior comes from BasePauseScene.
 */
package com.rentalio.dartsmaster.scene;

public class BullseyeModePauseScene extends BasePauseScene {

}
