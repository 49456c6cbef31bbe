/*
 * Pause overlay for easy mode; all behavior comes from BasePauseScene.
 */
package com.rentalio.dartsmaster.scene;

public class EasyModePauseScene extends BasePauseScene {

}
