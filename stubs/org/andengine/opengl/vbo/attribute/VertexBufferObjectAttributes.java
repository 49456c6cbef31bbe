// Stands in for AndEngine (GLES2) VertexBufferObjectAttributes; no renderer, so it holds nothing.
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}
