/*
 * Checks that the engine's XML configuration is read into the tree of config objects the loaders
 * use. Before each test a Game activity from WSWAndEngineActivityTest is created, which loads
 * configtest/Engine.xml into the static EngineConfig, and the tests read that config back. They
 * cover parsed engine values and nested resource, scene and entity configs, a deep clone of a
 * scene config that survives release of the original, and loading a missing or malformed file. The
 * expected values mirror the test assets, so changing those files means changing these assertions.
 */
package com.zenvetix.andengine.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndEngineActivityTest;
import com.zenvetix.andengine.config.entity.AnimatedImageConfig;
import com.zenvetix.andengine.config.entity.BaseEntityConfig;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.entity.ImageConfig;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.FontConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.animation.AnimationConfig;
import com.zenvetix.andengine.config.resource.texturepacker.Texture;
import com.zenvetix.andengine.config.scene.SceneConfig;
import com.zenvetix.andengine.config.scene.SceneManagerConfig;
import com.zenvetix.andengine.defs.ResolutionPolicy;
import com.zenvetix.andengine.defs.ScreenOrientation;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineConfigTest {
	/**
	 * The config the activity loaded, fetched through the static accessor; each test sees the one
	 * set up for it in createEngine.
	 */
	private EngineConfig mConfig;

	/**
	 * Runs before every test, so each starts from a newly created activity; only create() is
	 * driven, not setup(), since the assertions need nothing beyond the config load.
	 */
	@Before
	public void createEngine() {
		// onCreateEngineOptions loads configtest/Engine.xml through EngineConfig.load.
		Robolectric.buildActivity(WSWAndEngineActivityTest.Game.class).create();
		// Read after creation, so the static accessor returns the config of the activity just
		// created.
		mConfig = WSWAndEngineActivity.getEngineConfig();
	}

	@Test
	public void engineXmlFillsTheConfigsTheLoadersRead() {
		// Engine-level settings parsed from the engine element of the test file into enums,
		// numbers and a boolean.
		assertEquals(ScreenOrientation.PORTRAIT_FIXED, mConfig.getScreenOrientation());
		assertEquals(ResolutionPolicy.FIXED, mConfig.getResolutionPolicy());
		assertEquals(800, mConfig.getScreenHeight());
		assertTrue(mConfig.getMultiTouch());
		assertEquals(20, mConfig.getTouchInterval());

		// The unknown element is skipped with its content; a missing LoadFromFile keeps the element.
		assertEquals(1, mConfig.getAllResourceListConfigs().size());
		// The single remaining resource list is the global one.
		ResourceListConfig global = mConfig.getAllResourceListConfigs().get(0);
		// Index 1 is the second of the two sounds, so the file path of a later sibling is checked,
		// not just the first.
		assertEquals("configtest/shot.ogg", global.getAllSoundConfigs().get(1).getFile());
		assertEquals(2, global.getAllSoundConfigs().size());
		FontConfig font = global.getAllTextureConfigs().get(0).getAllFontConfigs().get(0);
		// A font given without a file yields a null file, and its anti-alias flag reads false.
		assertNull(font.getFile());
		assertFalse(font.getAntiAlias());
		// The literal has its top bit set, so as an int it is negative; the color comes back as
		// that exact signed value.
		assertEquals(0x80FF0000, font.getColor());
		TextureRegionConfig dot = global.getAllBuildableBitmapTextureConfigs().get(0).getAllTextureRegionConfigs().get(0);
		// AutoLoad stays the raw string "yes" rather than becoming a boolean, while the
		// auto-language flag is a boolean.
		assertEquals("yes", dot.getAutoLoad());
		assertTrue(dot.getIsAutoLanguage());

		SceneManagerConfig scenes = mConfig.getSceneManagerConfig();
		assertEquals("LogoScene", scenes.getStartUpScene());
		// Three scene configs are read; the first is the start-up LogoScene.
		assertEquals(3, scenes.getAllSceneConfigs().size());
		SceneConfig logo = scenes.getAllSceneConfigs().get(0);
		assertEquals("Loading", logo.getLoadingScene());
		// Child scenes are held under their parent's config, and PauseScene is the first child of
		// LogoScene.
		assertEquals("PauseScene", logo.getAllChildSceneConfigs().get(0).getName());

		// A TexturePacker file (lower-case tags and attributes) read into the element through LoadFromFile.
		ResourceListConfig resources = logo.getResourceConfig();
		Texture packed = resources.getAllPackedTextureConfigs().get(0);
		assertEquals("logo", packed.getId());
		assertEquals("configtest_logo.png", packed.getFile());
		assertEquals(5, packed.getAllTextureRegions().size());
		// A region's source offset is read from the lower-case attribute of the packed file; the
		// first region starts at y 2.
		assertEquals(2, packed.getAllTextureRegions().get(0).getSrcY());
		assertEquals("btn_sound", resources.getAllButtonResourceListConfigs().get(0).getAllButtonResourceConfigs().get(0).getId());
		AnimationConfig spin = resources.getAllAnimationListConfigs().get(0).getAllAnimationConfigs().get(0);
		assertEquals("f1", spin.getAllAnimationFrameConfigs().get(1).getId());

		// Only the direct children of the scene entity are returned, in document order: index 0
		// has children of its own, index 1 is the animated image, index 2 the start button.
		ArrayList<BaseEntityConfig> entities = logo.getEntityConfig().getSceneEntityConfig().getChildren(BaseEntityConfig.class);
		AnimatedImageConfig animated = (AnimatedImageConfig) entities.get(1);
		assertEquals(50, animated.getInterval());
		assertFalse(animated.getLoop());
		ButtonConfig start = (ButtonConfig) entities.get(2);
		assertEquals(1, start.getTextureRegionIndex());
		assertEquals("OnCancel", start.getOnButtonCancel());
		assertTrue(start.getEnableSound());
		// The image inside entity 0 gives no size, so it uses its region's; the activity test sees
		// that image as 32 wide.
		assertTrue(((ImageConfig) entities.get(0).getChildren(BaseEntityConfig.class).get(0)).usingDefaultSize());
	}

	@Test
	public void cloneIsDeepAndOutlivesRelease() {
		SceneConfig logo = mConfig.getSceneManagerConfig().getAllSceneConfigs().get(0);
		// clone() returns Object, so the result is cast back to SceneConfig.
		SceneConfig copy = (SceneConfig) logo.clone();
		copy.getResourceConfig().addChild(new BuildableBitmapTextureConfig());
		// Both the resource list and the entity tree of the copy are changed: one gets a new
		// child, one gets a new width.
		copy.getEntityConfig().getSceneEntityConfig().getChildren(ButtonConfig.class).get(0).setWidth(5);

		// The original keeps no buildable texture and its button width of 100, so neither list was
		// shared with the copy.
		assertEquals(0, logo.getResourceConfig().getAllBuildableBitmapTextureConfigs().size());
		assertEquals(100, logo.getEntityConfig().getSceneEntityConfig().getChildren(ButtonConfig.class).get(0).getWidth(), 0);
		assertEquals(1, copy.getResourceConfig().getAllBuildableBitmapTextureConfigs().size());

		// After release the engine config holds no scene manager, yet the copy keeps its name and
		// its changed width, so it depends on nothing release clears.
		mConfig.release();
		assertNull(mConfig.getSceneManagerConfig());
		assertEquals("LogoScene", copy.getName());
		assertEquals(5, copy.getEntityConfig().getSceneEntityConfig().getChildren(ButtonConfig.class).get(0).getWidth(), 0);
	}

	@Test
	public void faultyFilesAreLoggedAndKeepWhatWasRead() {
		EngineConfig missing = new EngineConfig();
		// A file that does not exist makes load return without throwing, leaving the config empty.
		missing.load("configtest/none.xml");
		assertNull(missing.getSceneManagerConfig());

		// bad.xml: a number that does not parse stops the reading there.
		EngineConfig bad = new EngineConfig();
		bad.load("configtest/bad.xml");
		// The values read before the bad number are kept: the screen width 320 and one scene
		// manager whose start-up scene is "A".
		assertEquals(320, bad.getScreenWidth());
		assertEquals(1, bad.getChildren(SceneManagerConfig.class).size());
		assertEquals("A", bad.getSceneManagerConfig().getStartUpScene());
	}
}
