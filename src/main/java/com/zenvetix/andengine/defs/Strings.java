/*
 * Holds the string constants shared across the engine code: capitalized key-like names, event
 * names, button image postfixes, language codes and asset folder paths. Each one is a compile-time
 * constant, so code that reads it gets the literal text compiled in.
 */
package com.zenvetix.andengine.defs;

/**
 * Fields in an interface are implicitly public, static and final, so other classes can reach them
 * by implementing the interface or by writing Strings.X.
 */
public interface Strings {
    /**
     * Most values here use the same capitalized spelling as the constant name, such as "Width" for
     * WIDTH. Lookups compare the exact text, so the constant should be used rather than retyped.
     */
    public static final String ID = "Id";
    public static final String X = "X";
    public static final String Y = "Y";
    public static final String WIDTH = "Width";
    public static final String HEIGHT = "Height";
    public static final String VISIBLE = "Visible";
    public static final String SIZE = "Size";
    public static final String PERMANENT = "Permanent";
    public static final String ADD_TOP_PATH = "AddTopPath";

    public static final String START_UP_SCENE = "StartUpScene";

    public static final String FILE = "File";
    public static final String TEXT = "Text";

    public static final String LINK_TEXT = "LinkText";

    public static final String ON_CLICK = "OnClick";
    public static final String ON_PUSH = "OnPush";
    public static final String ON_RELEASE = "OnRelease";

    public static final String INTERVAL = "Interval";

    public static final String FONT = "Font";

    public static final String SRC = "Src";

    public static final String COLUMN = "Column";
    public static final String ROW = "Row";
    public static final String MAX_LENGTH = "MaxLength";
    public static final String PADDING = "Padding";

    public static final String ON_BUTTON_DOWN = "OnButtonDown";
    public static final String ON_BUTTON_UP = "OnButtonUp";
    public static final String ON_BUTTON_CANCEL = "OnButtonCancel";
    public static final String TOUCH_INTERVAL = "TouchInterval";

    // Button
    public static final String BUTTON_UP_POSTFIX = "_up";
    /**
     * Pairs with BUTTON_UP_POSTFIX, so the two postfixes name the two images of one button. For a
     * base name b, the names are b + "_up" and b + "_down".
     */
    public static final String BUTTON_DOWN_POSTFIX = "_down";

    // TextureRegion
    public static final String TEXTURE_REGION = "TextureRegion";

    // LoadingScene
    public static final String LOADING_SCENE = "LoadingScene";

    // TextureOption
    public static final String TEXTURE_OPTION = "TextureOption";

    /**
     * These two values are lower case, unlike most keys here, so a case-sensitive lookup must use
     * "srcx" and "srcy" exactly.
     */
    public static final String SRCX = "srcx";
    public static final String SRCY = "srcy";

    public final static String TEXTURE_REGION_INDEX = "TextureRegionIndex";

    public final static String SUB_ENTITY = "SubEntity";

    public static final String LOAD_FROM_FILE = "LoadFromFile";
    public static final String LOAD_FROM_URL = "LoadFromUrl";

    /**
     * Two-letter lowercase codes, in the form of ISO 639-1 language codes.
     */
    public final static String LANGUAGE_EN = "en";
    public final static String LANGUAGE_ZH = "zh";

    public static final String AUTO_LANGUAGE = "AutoLanguage";

    public static final String SCREEN_ORIENTATION = "ScreenOrientation";
    public static final String RESOLUTION_POLICY = "ResolutionPolicy";
    public static final String FULL_SCREEN = "FullScreen";
    public static final String ENABLE_SOUND = "EnableSound";
    public static final String SCREEN_WIDTH = "ScreenWidth";
    public static final String SCREEN_HEIGHT = "ScreenHeight";
    public static final String MULTI_TOUCH = "MutilTouch";

    public static final String COLOR = "Color";
    public static final String COLOR_RED = "ColorRed";
    public static final String COLOR_GREEN = "ColorGreen";
    public static final String COLOR_BLUE = "ColorBlue";
    public static final String COLOR_ALPHA = "ColorAlpha";

    public static final String AUTO_LOAD = "AutoLoad";

    public final static String LOOP = "Loop";

    public static final String INITIAL_PROGRESS = "InitialProgress";
    public static final String AUTO_PLAY = "AutoPlay";

    // Font
    public static final String ANTIALIAS = "AntiAlias";

    public static final String AUTO_SIZE = "AutoSize";

    public static final String ROTATED = "Rotated";

    /**
     * The trailing slash lets a file name be appended directly, as in
     * TEXTUREPACKER_PNG_PARENT_PATH + "a.png".
     */
    public static final String TEXTUREPACKER_PNG_PARENT_PATH = "texturepacker/";
    /**
     * Built from the parent path, so it evaluates to "texturepacker/8/". The 32 variant below
     * evaluates to "texturepacker/32/".
     */
    public static final String TEXTUREPACKER_PNG_PARENT_PATH_8 = TEXTUREPACKER_PNG_PARENT_PATH + "8/";
    public static final String TEXTUREPACKER_PNG_PARENT_PATH_32 = TEXTUREPACKER_PNG_PARENT_PATH + "32/";

    /**
     * These use the same 8 and 32 subfolder layout under "texture/", but they are written out in
     * full rather than built from a shared prefix.
     */
    public static final String TEXTURE_PIC_PARENT_PATH_8 = "texture/8/";
    public static final String TEXTURE_PIC_PARENT_PATH_32 = "texture/32/";
}
