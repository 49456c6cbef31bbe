/*
 * Keeps the texture atlases, the texture regions by ID and the fonts by ID that one scene loads at
 * run time, and the MemoryTracker count for each of them. The load methods build atlases and
 * regions from config objects: packed sheets directly, buildable textures through TexturePacker,
 * which calls back into this class's TexturePackerListener methods, and fonts with one atlas per
 * font. Button and animation configs only combine regions that are already in the map, so they
 * must be loaded after the textures that define those IDs. Nothing reaches the engine's texture
 * and font managers until loadTexturesNFonts is called. release unloads everything and clears all
 * three collections.
 */
package com.zenvetix.andengine.texture;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.FontConfig;
import com.zenvetix.andengine.config.resource.TextureConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.animation.AnimationConfig;
import com.zenvetix.andengine.config.resource.animation.AnimationFrameConfig;
import com.zenvetix.andengine.config.resource.animation.AnimationListConfig;
import com.zenvetix.andengine.config.resource.texturepacker.ButtonResourceConfig;
import com.zenvetix.andengine.config.resource.texturepacker.ButtonResourceListConfig;
import com.zenvetix.andengine.config.resource.texturepacker.Texture;
import com.zenvetix.andengine.config.resource.texturepacker.TextureRegion;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.defs.Strings;
import com.zenvetix.andengine.resource.IResourceListener;
import com.zenvetix.andengine.texture.packer.TexturePacker;
import com.zenvetix.andengine.texture.packer.TexturePackerListener;
import com.zenvetix.andengine.util.DebugUtil;
import com.zenvetix.andengine.util.DisplayUtil;
import com.zenvetix.andengine.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.EmptyBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.system.WSWLoadTextureConfig;

/**
 * 场景动态纹理管理器：
 * 管理场景动态纹理资源
 * 动态加载TexturePacker 纹理贴图
 * 动态加载文字纹理贴图
 */
public class SceneTextureManager implements Strings, TexturePackerListener {
    /**************************
     * Members                *
     **************************/

    /*
     * 管理图片纹理集对象
     */
    private ArrayList<BitmapTextureAtlas> mTextures;

    /**********************
     * TextureRegion *
     **********************/

    /*
     * 按ID管理TextureRegion
     */
    private HashMap<String, BaseTextureRegion> mTextureRegions;

    /************
     * Fonts *
     ************/

    /*
     * 按ID管理字体
     */
    private HashMap<String, Font> mFonts;

    /***************
     * Others *
     ***************/

    private IResourceListener mListener = null;

    /**************************
     * Constructor            *
     **************************/
    public SceneTextureManager() {
        // The collections start empty. Only init registers this manager with MemoryTracker, which
        // release then balances.
        mTextures = new ArrayList<BitmapTextureAtlas>();

        mTextureRegions = new HashMap<String, BaseTextureRegion>();

        mFonts = new HashMap<String, Font>();
    }

    /**
     * A listener turns on the bound-texture filter in loadButtonConfig and loadAnimationConfigs.
     * The no-argument init leaves it null, so every list loads without that check.
     */
    public void init(IResourceListener pListener) {
        mListener = pListener;

        MemoryTracker.increase(this);
    }

    public void init() {
        MemoryTracker.increase(this);
    }

    /**
     * 释放资源
     **/
    public void release() {
        // Fonts are unloaded first, then the region map is cleared, then the atlases that the
        // regions point into are unloaded. Each step decrements the tracker count that addFont or
        // addTexture incremented.
        MemoryTracker.decrease(this);

        releaseFont();
        releaseTextureRegion();
        releaseTexture();
    }

    /**
     * 释放字体资源
     */
    protected void releaseFont() {
        // 字体
        Iterator<Map.Entry<String, Font>> i = mFonts.entrySet().iterator();
        Font font;
        while (i.hasNext()) {
            font = i.next().getValue();
            // Every font in the map goes through addFont, so this balances the increment done
            // there.
            WSWAndEngineActivity.getInstance().getFontManager().unloadFont(font);

            MemoryTracker.decrease(font);
        }
        mFonts.clear();
    }

    /**
     * 释放纹理区域
     **/
    protected void releaseTextureRegion() {
        // Only the ID map is dropped here. The atlases behind these regions are unloaded in
        // releaseTexture.
        mTextureRegions.clear();
    }

    /**
     * 释放所有纹理集中资源
     **/
    protected void releaseTexture() {
        for (BitmapTextureAtlas texture : mTextures) {
            WSWAndEngineActivity.getInstance().getTextureManager().unloadTexture(texture);

            MemoryTracker.decrease(texture);
        }
        mTextures.clear();
    }

    /**
     * Gets the texture.
     *
     * @param pId the id of the texture - the id of the added texture.
     * @return the texture - the BitmapTextureAtlas at the position.
     */
    public BitmapTextureAtlas getTexture(int pId) {
        // pId is the position in the order the atlases were added, counting the font atlases and
        // TexturePacker atlases too. An index outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        return mTextures.get(pId);
    }

    public int getTextureAtlasNumber() {
        return mTextures.size();
    }

    public Iterator<Font> getFontIter() {
        // With no fonts this returns null, not an empty iterator, so callers must check for null.
        if (mFonts.size() <= 0) {
            return null;
        }
        return mFonts.values().iterator();
    }

    public int getFontsNo() {
        return mFonts.size();
    }

    /**
     * 动态加载纹理集合的资源
     **/
    public void loadPackedTexture(ArrayList<Texture> texturePackerConfig) {
        for (Texture tc : texturePackerConfig) {
            loadPackedTexture(tc);
        }
    }

    /**
     * 动态加载纹理集合的资源
     **/
    public void loadPackedTexture(Texture texturePackerConfig) {
        // 01:copy setting from Project settings
        int mInSampleSize = WSWLoadTextureConfig.getInSampleSize();
        // The chosen format also picks the asset subfolder below, when the config asks for a top
        // path.
        BitmapTexture.BitmapTextureFormat mBitmapTextureFormat = WSWLoadTextureConfig.getTexturePackLoadBitmapTextureFormat();

        // texture.
        BitmapTextureAtlas texture = new BitmapTextureAtlas(WSWAndEngineActivity.getInstance().getTextureManager(), texturePackerConfig.getWidth(),
                texturePackerConfig.getHeight(), mBitmapTextureFormat, texturePackerConfig.getTextureOption().getValue());
        String parentPath = "texturepacker/";

        // With the top-path flag, RGBA_8888 reads from texturepacker/32/ and any other format from
        // texturepacker/8/. Without the flag the path stays texturepacker/.
        if (texturePackerConfig.getIsAddTopPath()) {
            if (mBitmapTextureFormat == BitmapTexture.BitmapTextureFormat.RGBA_8888) {
                parentPath = "texturepacker/32/";
            } else {
                parentPath = "texturepacker/8/";
            }
        }
        DebugUtil.i(DebugUtil.Module.RESOURCE, "动态加载TexturePack贴图 " + parentPath + FileUtil.getFullPath(texturePackerConfig.getFile()));
        // The whole sheet is placed at 0,0 in an atlas of the configured width and height.
        texture.addTextureAtlasSource(AssetBitmapTextureAtlasSource.create(WSWAndEngineActivity.getAssetManager(), parentPath + FileUtil.getFullPath(texturePackerConfig.getFile())), 0, 0);
        // The atlas is only recorded here. It is sent to the texture manager later, in
        // loadTexturesNFonts.
        this.addTexture(texture);

        // texture regions.
        for (TextureRegion trc : texturePackerConfig.getAllTextureRegions()) {
            // Every packed coordinate is divided by the in-sample size. With a size of 2, a region
            // at x=100 with width 64 becomes x=50 with width 32 in the atlas. A region ID that is
            // already in the map replaces the earlier entry.
            org.andengine.opengl.texture.region.TextureRegion textureRegion = new org.andengine.opengl.texture.region.TextureRegion(texture, trc.getX() / mInSampleSize, trc.getY()
                    / mInSampleSize, trc.getWidth() / mInSampleSize, trc.getHeight() / mInSampleSize);
            // The source offsets are stored without dividing them by the in-sample size.
            textureRegion.setOrgOffsetPosition(trc.getSrcX(), trc.getSrcY());
            // 按照提供的ID放入Map中
            mTextureRegions.put(trc.getId(), textureRegion);
        }
    }

    /**
     * 动态加载文字资源
     **/
    public void loadFontTexture(ArrayList<TextureConfig> pFontTextureConfigs) {
        for (TextureConfig ftc : pFontTextureConfigs) {
            loadFontTexture(ftc);
        }
    }

    /**
     * 动态加载文字资源
     **/
    public void loadFontTexture(TextureConfig pFontTextureConfig) {

        // texture.
        BitmapTexture.BitmapTextureFormat mBitmapTextureFormat = WSWLoadTextureConfig.getFontLoadBitmapTextureFormat();
        // Each FontConfig gets its own atlas, and every one of them uses the width, height and
        // option of the shared TextureConfig. With three fonts there are three atlases of the same
        // size.
        for (FontConfig fc : pFontTextureConfig.getAllFontConfigs()) {
            BitmapTextureAtlas texture;
            if (DisplayUtil.bilinearTexture()) {
                texture = new EmptyBitmapTextureAtlas(WSWAndEngineActivity.getInstance().getTextureManager(), pFontTextureConfig.getWidth(), pFontTextureConfig.getHeight(),
                        mBitmapTextureFormat, pFontTextureConfig.getTextureOption().getValue());
            } else {
                texture = new BitmapTextureAtlas(WSWAndEngineActivity.getInstance().getTextureManager(), pFontTextureConfig.getWidth(), pFontTextureConfig.getHeight(), mBitmapTextureFormat,
                        pFontTextureConfig.getTextureOption().getValue());
            }
            this.addTexture(texture);

            // fonts.
            Font font;
            // With no file set, the font is made with FontFactory.create instead of from an asset
            // file.
            if (fc.getFile() == null) {
                font = FontFactory.create(WSWAndEngineActivity.getInstance().getFontManager(), texture, fc.getSize(), fc.getAntiAlias(), fc.getColor());
            } else {
                font = FontFactory.createFromAsset(WSWAndEngineActivity.getInstance().getFontManager(), texture, WSWAndEngineActivity.getInstance().getAssets(), FileUtil.getFullPath(fc
                        .getFile()), fc.getSize(), fc.getAntiAlias(), fc.getColor());
            }
            // A repeated font ID replaces the previous entry in the font map.
            this.addFont(fc.getId(), font);
        }
    }

    public void loadBuildableTexture(ArrayList<BuildableBitmapTextureConfig> bitmapTextures) {
        for (BuildableBitmapTextureConfig textureConfig : bitmapTextures) {
            loadBuildableTexture(textureConfig);
        }
    }

    public void loadBuildableTexture(BuildableBitmapTextureConfig textureConfig) {
        // TexturePacker is given this manager as its TexturePackerListener. The callbacks at the
        // end of this class are how its atlases and regions reach mTextures and mTextureRegions.
        TexturePacker.pack(textureConfig, this);
    }

    public void loadButtonConfig(ArrayList<ButtonResourceListConfig> buttonResourceListConfig) {
        for (ButtonResourceListConfig brlc : buttonResourceListConfig) {

            String boundTextureId = brlc.getBoundTextureId();
            // With no listener set, every list loads, whatever texture it is bound to.
            if (mListener == null) {
                loadButtonConfig(brlc);
                continue;
            }

            // With a listener set, a list bound to a texture is loaded only when that texture is
            // among the scene's loaded packed textures; an unbound list is always loaded.
            if (!boundTextureId.equals("")) {
                // This check only runs when a listener is set. In that case the bound ID must be
                // non-null, or the equals call above throws NullPointerException.
                if (mListener.getSceneBase().getLoadedPackedTextures().contains(boundTextureId)) {
                    loadButtonConfig(brlc);
                    DebugUtil.d(DebugUtil.Module.SCENE, "ButtonResourceListConfig: Now load the animation config since it is bound to active loaded texture: " + boundTextureId + "!");

                } else {// impossible to load
                    DebugUtil.d(DebugUtil.Module.SCENE, "ButtonResourceListConfig: No such configured bound-texture [" + boundTextureId + "] is loaded active!");
                }
            } else {
                loadButtonConfig(brlc);
                DebugUtil.d(DebugUtil.Module.SCENE, "ButtonResourceListConfig: no Bound restriction - Animation config is loaded!");
            }
        }
    }

    /**
     * Each button ID is resolved from regions that are already loaded, so the packed textures must
     * be loaded first.
     */
    public void loadButtonConfig(ButtonResourceListConfig buttonResourceListConfig) {
        for (ButtonResourceConfig brc : buttonResourceListConfig.getAllButtonResourceConfigs()) {
            // 01:先看是否TiledTextureRegion纹理
            String textureRegionId = brc.getId() + "_down";

            // For a button "play", a "play_down" region means "play_up" must exist too. The two
            // become frames 0 and 1 of a tiled region stored under "play", with the texture taken
            // from the up frame.
            ITextureRegion[] textureRegions = new ITextureRegion[2];

            if (getTextureRegion(textureRegionId) != null) {
                textureRegions[0] = getTextureRegion(brc.getId() + "_up");
                textureRegions[1] = getTextureRegion(textureRegionId);

                if (textureRegions[0].getTexture() != null && textureRegions[1].getTexture() != null) {
                    // 将TextureRegionConfig资源装载到TextureRegion集中管理起来.
                    mTextureRegions.put(brc.getId(), new TiledTextureRegion(textureRegions[0].getTexture(), textureRegions));
                }
            } else if (getTextureRegion(brc.getId()) != null && getTextureRegion(brc.getId()).getTexture() != null) {
                // If there is no "_down" region, a region that already carries the button's own ID
                // is kept. A button with neither form gets no entry.
                mTextureRegions.put(brc.getId(), getTextureRegion(brc.getId()));
            }

        }
    }

    public void loadAnimationConfigs(ArrayList<AnimationListConfig> animationListConfigs) {
        for (AnimationListConfig alc : animationListConfigs) {

            String boundTextureId = alc.getBoundTextureId();
            if (mListener == null) {
                loadAnimationConfigs(alc);
                continue;
            }

            // Same filter as buttons: with a listener set, a bound list is loaded only when its
            // packed texture is loaded.
            if (!boundTextureId.equals("")) {
                if (mListener.getSceneBase().getLoadedPackedTextures().contains(boundTextureId)) {
                    DebugUtil.d(DebugUtil.Module.SCENE, "Tag: AnimationListConfig: Now load the animation config since it is bound to active loaded texture: " + boundTextureId + "!");
                    loadAnimationConfigs(alc);
                } else {// impossible to load
                    DebugUtil.d(DebugUtil.Module.SCENE, "AnimationListConfig: No such configured bound-texture [" + boundTextureId + "] is loaded active!");
                }
            } else {
                loadAnimationConfigs(alc);
                DebugUtil.d(DebugUtil.Module.SCENE, "AnimationListConfig: no Bound restriction - Animation config is loaded!");
            }
        }
    }

    public void loadAnimationConfigs(AnimationListConfig animationResourceConfig) {
        // Frame IDs already used by an earlier animation in this same list. The list is reset on
        // each call, so reuse across lists is not detected.
        ArrayList<String> lstIDs = new ArrayList<String>();

        for (AnimationConfig arc : animationResourceConfig.getAllAnimationConfigs()) {
            ArrayList<AnimationFrameConfig> lstAnimationFrameConfig = arc.getAllAnimationFrameConfigs();
            ITextureRegion[] textureRegions = new ITextureRegion[lstAnimationFrameConfig.size()];
            boolean isAnimationValid = true;

            for (int i = 0; i < textureRegions.length; i++) {
                if (!lstIDs.contains(lstAnimationFrameConfig.get(i).getId())) {
                    textureRegions[i] = getTextureRegion(lstAnimationFrameConfig.get(i).getId());
                    lstIDs.add(lstAnimationFrameConfig.get(i).getId());
                } else {
                    // A reused frame gets a deep copy, because setOrgSize below changes the
                    // region. Without the copy, a later animation would overwrite the original
                    // size of an earlier one. A missing frame stays null and is rejected below.
                    ITextureRegion region = getTextureRegion(lstAnimationFrameConfig.get(i).getId());
                    textureRegions[i] = region == null ? null : region.deepCopy();
                }

                // A single missing frame, or one with no texture, drops the whole animation, so no
                // entry is stored under its ID.
                if (textureRegions[i] == null || textureRegions[i].getTexture() == null) {
                    isAnimationValid = false;
                    break;
                }
                // Every frame in this animation gets the animation's original size, which is why
                // reused frames are copied first.
                textureRegions[i].setOrgSize(arc.getOrgWidth(), arc.getOrgHeight());
            }
            if (isAnimationValid) {
                DebugUtil.d(DebugUtil.Module.SCENE, "Tag: add Action ID=" + arc.getId());
                // 将AnimationConfig资源装载到TextureRegion集中管理起来.
                mTextureRegions.put(arc.getId(), new TiledTextureRegion(textureRegions[0].getTexture(), textureRegions));
            }
        }
    }

    /**
     * 装载资源进系统
     */
    public void loadTexturesNFonts() {
        // This only pushes what the load methods have recorded so far, so it has to come after
        // them. Atlases and fonts added later are not sent until it is called again.
        for (BitmapTextureAtlas texture : mTextures) {
            WSWAndEngineActivity.getInstance().getTextureManager().loadTexture(texture);
        }
        for (Font font : mFonts.values()) {
            WSWAndEngineActivity.getInstance().getFontManager().loadFont(font);
        }
    }

    /**************************
     * Add Methods            *
     **************************/

    private void addTexture(BitmapTextureAtlas pTexture) {
        // Every atlas this class creates passes through here, which is how releaseTexture reaches
        // them all.
        mTextures.add(pTexture);

        MemoryTracker.increase(pTexture);
    }

    private void addFont(String pName, Font pFont) {
        mFonts.put(pName, pFont);

        MemoryTracker.increase(pFont);
    }

    /**************************
     * Getters/Setters        *
     **************************/

    public BaseTextureRegion getTextureRegion(String pId) {
        // Returns null for an unknown ID, and the button and animation loaders rely on that to
        // skip entries.
        return mTextureRegions.get(pId);
    }

    public Font getFont(String pId) {
        return mFonts.get(pId);
    }

    /**************************
     * TexturePackerListener                       *
     **************************/

    @Override
    public AssetBitmapTextureAtlasSource createTextureSource(TextureRegionConfig textureRegionConfig) {
        // With auto-language on and Chinese active, a full path of bg.png becomes bg.png.zh.png.
        // Any path that does not contain .png, such as bg.jpg, becomes bg.jpg.zh.jpg.
        String fielFullName = FileUtil.getFullPath(textureRegionConfig.getFile());
        if (textureRegionConfig.getIsAutoLanguage() && WSWAndEngineActivity.isLanguageZH()) {
            if (fielFullName.lastIndexOf(".png") != -1) {
                fielFullName += "." + "zh" + ".png";
            } else {
                fielFullName += "." + "zh" + ".jpg";
            }
        }

        AssetBitmapTextureAtlasSource source;
        // The subfolder follows the texture-load format, not the texture-pack format used by
        // loadPackedTexture: RGBA_8888 uses texture/32/ and anything else uses texture/8/.
        if (textureRegionConfig.getIsAddTopPath()) {
            BitmapTexture.BitmapTextureFormat mBitmapTextureFormat = WSWLoadTextureConfig.getTextureLoadBitmapTextureFormat();
            String parentPath;
            if (mBitmapTextureFormat == BitmapTexture.BitmapTextureFormat.RGBA_8888) {
                parentPath = "texture/32/";
            } else {
                parentPath = "texture/8/";
            }

            DebugUtil.i(DebugUtil.Module.RESOURCE, "动态加载普通贴图 " + parentPath + fielFullName);
            source = AssetBitmapTextureAtlasSource.create(WSWAndEngineActivity.getAssetManager(), parentPath + fielFullName);
        } else {
            source = AssetBitmapTextureAtlasSource.create(WSWAndEngineActivity.getAssetManager(), fielFullName);
        }
        return source;
    }

    @Override
    public BitmapTextureAtlas createTexture(BuildableBitmapTextureConfig btc) {
        BitmapTexture.BitmapTextureFormat mBitmapTextureFormat = WSWLoadTextureConfig.getTextureLoadBitmapTextureFormat();
        int width = btc.getWidth(), height = btc.getHeight();
        // With auto size on, the configured width and height are ignored, and both sides take
        // DisplayUtil's maximum texture size.
        if (btc.getAutoSize()) {
            width = DisplayUtil.getMaxTextureSize();
            height = DisplayUtil.getMaxTextureSize();
        }

        BitmapTextureAtlas texture;
        if (DisplayUtil.bilinearTexture()) {
            texture = new EmptyBitmapTextureAtlas(WSWAndEngineActivity.getInstance().getTextureManager(), width, height, mBitmapTextureFormat, btc.getTextureOption().getValue());
            DebugUtil.d(DebugUtil.Module.RESOURCE, getClass().getSimpleName() + ".onCreateEmptyTexture " + width + "X" + height);
        } else {
            texture = new BitmapTextureAtlas(WSWAndEngineActivity.getInstance().getTextureManager(), width, height, mBitmapTextureFormat, btc.getTextureOption().getValue());
            DebugUtil.d(DebugUtil.Module.RESOURCE, getClass().getSimpleName() + ".onCreateTexture " + width + "X" + height);
        }
        // The atlas is tracked here so that release unloads it along with the packed and font
        // atlases.
        addTexture(texture);

        return texture;
    }

    @Override
    public void onCreateTextureRegion(TextureRegionConfig trc, BaseTextureRegion bTextureRegion) {
        DebugUtil.d(DebugUtil.Module.RESOURCE, getClass().getSimpleName() + ".onCreateTextureRegion " + trc.getId() + " " + bTextureRegion.getWidth() + "X" + bTextureRegion.getHeight());
        // The region is stored under the config's ID, so a later region with the same ID replaces
        // it.
        mTextureRegions.put(trc.getId(), bTextureRegion);
    }

    @Override
    public void onPackFinished() {
        // Packing only logs its end here. The atlases are still not sent to the engine until
        // loadTexturesNFonts runs.
        DebugUtil.d(DebugUtil.Module.RESOURCE, "onPackFinished");
    }
}
