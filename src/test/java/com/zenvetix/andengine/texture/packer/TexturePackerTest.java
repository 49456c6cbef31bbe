/*
 * Checks TexturePacker.pack against a listener that builds image sources from file names of the
 * form "WxH" and records each atlas made, where each source was placed and each region created.
 * The sizes are controlled without any bitmap. One test packs several regions into one 64x64 atlas
 * without overlap and leaves out a region not set to auto-load; the other fills an atlas so a
 * second one opens, and stops at an image wider than the atlas.
 */
package com.zenvetix.andengine.texture.packer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TexturePackerTest {
	/** Images named "WxH"; records the atlases made, where each image went, and the regions. */
	private final ArrayList<BitmapTextureAtlas> mAtlases = new ArrayList<BitmapTextureAtlas>();
	private final HashMap<String, Rect> mPlaces = new HashMap<String, Rect>();
	private final HashMap<String, BaseTextureRegion> mRegions = new HashMap<String, BaseTextureRegion>();
	private boolean mFinished;

	private final TexturePackerListener mListener = new TexturePackerListener() {
		@Override
		public IBitmapTextureAtlasSource createTextureSource(final TextureRegionConfig config) {
			// "40x8" splits into "40" and "8"; these give the source's width and height.
			final String[] size = config.getFile().split("x");
			return new IBitmapTextureAtlasSource() {
				public int getTextureWidth() { return Integer.parseInt(size[0]); }
				public int getTextureHeight() { return Integer.parseInt(size[1]); }
				public String toString() { return config.getFile(); }
			};
		}

		@Override
		public BitmapTextureAtlas createTexture(BuildableBitmapTextureConfig config) {
			// The atlas records each placement after the normal add, as a Rect whose right and
			// bottom are x + width and y + height.
			BitmapTextureAtlas atlas = new BitmapTextureAtlas(null, config.getWidth(), config.getHeight(), BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR) {
				@Override
				public void addTextureAtlasSource(IBitmapTextureAtlasSource source, int x, int y) {
					super.addTextureAtlasSource(source, x, y);
					// Keyed by the source's toString, that is its file name, so file names must
					// differ within a test.
					mPlaces.put(source.toString(), new Rect(x, y, x + source.getTextureWidth(), y + source.getTextureHeight()));
				}
			};
			mAtlases.add(atlas);
			return atlas;
		}

		@Override
		public void onCreateTextureRegion(TextureRegionConfig config, BaseTextureRegion region) {
			// Keyed by region id; a region that is not created leaves no entry, which the tests
			// check with containsKey.
			mRegions.put(config.getId(), region);
		}

		@Override
		public void onPackFinished() {
			mFinished = true;
		}
	};

	/**
	 * Builds a 64x64 atlas config with one auto-loaded region per file, its id equal to its file
	 * name.
	 */
	private static BuildableBitmapTextureConfig atlas64(String... files) {
		BuildableBitmapTextureConfig config = new BuildableBitmapTextureConfig();
		config.setWidth(64);
		config.setHeight(64);
		for (String file : files) {
			TextureRegionConfig region = new TextureRegionConfig();
			region.setId(file);
			region.setFile(file);
			region.setAutoLoad("yes");
			config.addChild(region);
		}
		return config;
	}

	@Test
	public void regionsShareOneAtlasWithoutOverlap() {
		// The areas 1024 + 768 + 512 + 256 + 320 come to 2880 of 4096 pixels, leaving out the 8x8
		// region, so one atlas can hold them all.
		BuildableBitmapTextureConfig config = atlas64("32x32", "16x48", "32x16", "16x16", "8x8", "40x8");
		// Index 4 is "8x8"; setting it to "no" keeps it out of the packing.
		config.getAllTextureRegionConfigs().get(4).setAutoLoad("no");
		TexturePacker.pack(config, mListener);

		assertEquals(1, mAtlases.size());
		assertEquals(5, mRegions.size());
		assertFalse(mRegions.containsKey("8x8"));
		ArrayList<Rect> places = new ArrayList<Rect>(mPlaces.values());
		// Every recorded placement must lie inside the atlas, and every pair is checked;
		// Rect.intersects does not count shared edges, so touching regions pass.
		for (int i = 0; i < places.size(); i++) {
			assertTrue(new Rect(0, 0, 64, 64).contains(places.get(i)));
			for (int j = i + 1; j < places.size(); j++) {
				assertFalse(places.get(i) + " / " + places.get(j), Rect.intersects(places.get(i), places.get(j)));
			}
		}
		// A region takes its size from its source: 48 high for "16x48".
		assertEquals(48, mRegions.get("16x48").getHeight(), 0);
		assertSame(mAtlases.get(0), mRegions.get("40x8").getTexture());
		assertTrue(mFinished);
	}

	@Test
	public void aFullAtlasOpensAnotherAndAnImageTooBigStopsThePacking() {
		// "64x64" fills atlas 0 and "32x32" opens atlas 1; "70x4" is wider than 64 and stops the
		// packing, so "2x2" gets no region though it would fit, yet onPackFinished is still
		// called.
		TexturePacker.pack(atlas64("64x64", "32x32", "70x4", "2x2"), mListener);

		assertSame(mAtlases.get(0), mRegions.get("64x64").getTexture());
		assertSame(mAtlases.get(1), mRegions.get("32x32").getTexture());
		assertFalse(mRegions.containsKey("70x4"));
		assertFalse(mRegions.containsKey("2x2"));
		assertTrue(mFinished);
	}
}
