package com.zenvetix.andengine.data;

import static org.junit.Assert.assertEquals;

import com.zenvetix.andengine.WSWAndEngineActivityTest.Game;
import com.zenvetix.andengine.scene.LoadingSceneBase;

import org.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;
import org.andengine.util.system.WSWLoadTextureConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WSWAndEngineGPUConfigRuleTest {
	@Test
	public void qualityLevelIsSavedOnFirstLoadAndKeptAcrossLoads() {
		// First load: nothing saved, so the level comes from the screen's long side (470 px -> 2).
		RuntimeEnvironment.setQualifiers("w320dp-h470dp-mdpi");
		Robolectric.buildActivity(Game.class).create();
		assertEquals(2, WSWAndEngineGPUConfigRule.getInstance().getInfo().getGPUType());
		// Level 2 also sets the texture load sample size to 2.
		assertEquals(2, WSWLoadTextureConfig.getInSampleSize());

		// A GPU memory overflow lowers the quality one level, never past 3.
		LoadingSceneBase.showGPUFull();
		// From level 2 the first overflow gives 3, and the second leaves it at 3.
		LoadingSceneBase.showGPUFull();
		assertEquals(3, WSWAndEngineGPUConfigRule.getInstance().getInfo().getGPUType());

		// Next load on a large screen (level 1 if it were picked again) keeps the saved level 3.
		WSWLoadTextureConfig.initEngineConfig(1);
		RuntimeEnvironment.setQualifiers("w480dp-h800dp-mdpi");
		Robolectric.buildActivity(Game.class).create();
		assertEquals(3, WSWAndEngineGPUConfigRule.getInstance().getInfo().getGPUType());
		// Level 3 loads textures as RGBA_4444.
		assertEquals(BitmapTextureFormat.RGBA_4444, WSWLoadTextureConfig.getTextureLoadBitmapTextureFormat());
	}
}
