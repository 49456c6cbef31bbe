package com.zenvetix.andengine.defs;

/**
 * Marker for the constants shared by the engine classes; it declares none of its own.
 */
public interface Constants {
}
