// Stands in for AndEngine (GLES2) ShaderProgram; no renderer, so it holds nothing.
package org.andengine.opengl.shader;

public class ShaderProgram {
}
