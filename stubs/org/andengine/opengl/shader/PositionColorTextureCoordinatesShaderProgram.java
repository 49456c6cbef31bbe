// Stands in for AndEngine (GLES2) PositionColorTextureCoordinatesShaderProgram; no renderer.
package org.andengine.opengl.shader;

/**
 * Holds no shader source and links nothing, unlike AndEngine's program.
 */
public class PositionColorTextureCoordinatesShaderProgram extends ShaderProgram {
	private static final PositionColorTextureCoordinatesShaderProgram INSTANCE = new PositionColorTextureCoordinatesShaderProgram();

	private PositionColorTextureCoordinatesShaderProgram() {
	}

	public static PositionColorTextureCoordinatesShaderProgram getInstance() {
		return INSTANCE;
	}
}
