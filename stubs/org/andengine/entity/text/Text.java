// Stands in for AndEngine (GLES2) Text; no renderer, so no glyphs: the text and its measured size.
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Keeps its text (at most charactersMaximum characters, else setText throws). Its size is
 * measured from the font size: a line is one font size high, a character half a font size wide
 * (a full size for CJK and other wide characters); with auto wrap, lines break at the wrap width
 * (between words). Setting the text re-centres the scale and rotation centres.
 */
public class Text extends RectangularShape {
	private final IFont mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;
	private TextOptions.AutoWrap mAutoWrap = TextOptions.AutoWrap.NONE;
	private float mAutoWrapWidth;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) throws IllegalArgumentException {
		if (pText.length() > this.mCharactersMaximum) {
			throw new IllegalArgumentException("Characters maximum of " + this.mCharactersMaximum + " exceeded by text '" + pText + "'");
		}
		this.mText = pText;
		this.updateSize();
	}

	public void setAutoWrap(final TextOptions.AutoWrap pAutoWrap) {
		this.mAutoWrap = pAutoWrap;
		this.updateSize();
	}

	public void setAutoWrapWidth(final float pAutoWrapWidth) {
		this.mAutoWrapWidth = pAutoWrapWidth;
		this.updateSize();
	}

	private void updateSize() {
		// AndEngine measures lines with the font's glyph sizes. Here the size is an estimate: with
		// font size 20, "ab" is 20 wide and one line is 20 high.
		final float size = this.mFont.getLineHeight();
		final ArrayList<String> lines = new ArrayList<String>();
		for (final String line : this.mText.toString().split("\n", -1)) {
			if (this.mAutoWrap == TextOptions.AutoWrap.NONE || this.mAutoWrapWidth <= 0) {
				lines.add(line);
			} else {
				this.wrap(line, size, lines);
			}
		}
		float width = 0;
		for (final String line : lines) {
			width = Math.max(width, measure(line, size));
		}
		this.setSize(width, lines.size() * size);
		this.setScaleCenter(this.mWidth * 0.5f, this.mHeight * 0.5f);
		this.setRotationCenter(this.mWidth * 0.5f, this.mHeight * 0.5f);
	}

	private void wrap(final String pLine, final float pSize, final ArrayList<String> pLines) {
		String current = "";
		int i = 0;
		while (i < pLine.length()) {
			int end = i + 1;
			if (pLine.charAt(i) != ' ') {
				while (end < pLine.length() && pLine.charAt(end) != ' ') {
					end++;
				}
			}
			final String piece = pLine.substring(i, end);
			if (current.length() > 0 && measure(current + piece, pSize) > this.mAutoWrapWidth) {
				pLines.add(current.trim());
				current = piece.trim();
			} else {
				current += piece;
			}
			i = end;
		}
		pLines.add(current.trim());
	}

	private static float measure(final String pLine, final float pSize) {
		float width = 0;
		for (int i = 0; i < pLine.length(); i++) {
			width += pLine.charAt(i) >= 0x2E80 ? pSize : pSize * 0.5f;
		}
		return width;
	}

	public static class TextOptions {
		public static enum AutoWrap {
			NONE, WORDS
		}
	}
}
