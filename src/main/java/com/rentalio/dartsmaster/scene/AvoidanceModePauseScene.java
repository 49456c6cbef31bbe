/*
 * Pause overlay for avoidance mode; all behavior comes from BasePauseScene.
 */
package com.rentalio.dartsmaster.scene;

public class AvoidanceModePauseScene extends BasePauseScene {

}
