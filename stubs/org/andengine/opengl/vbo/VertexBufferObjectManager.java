// Stands in for AndEngine (GLES2) VertexBufferObjectManager; no renderer, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
