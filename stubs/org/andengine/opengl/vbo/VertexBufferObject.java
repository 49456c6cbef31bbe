// Stands in for AndEngine (GLES2) VertexBufferObject; no renderer, only its draw types.
package org.andengine.opengl.vbo;

public abstract class VertexBufferObject {
	public static enum DrawType {
		STATIC
	}
}
