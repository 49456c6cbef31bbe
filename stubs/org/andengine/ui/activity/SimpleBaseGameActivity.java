// Stands in for AndEngine (GLES2) SimpleBaseGameActivity; no renderer.
package org.andengine.ui.activity;

/**
 * A game activity whose resources and scene are made synchronously (see BaseGameActivity).
 */
public abstract class SimpleBaseGameActivity extends BaseGameActivity {
}
