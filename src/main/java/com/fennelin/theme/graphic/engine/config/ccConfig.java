package com.fennelin.theme.graphic.engine.config;

import javax.microedition.khronos.opengles.GL10;

/**
 * Compile-time engine switches. Every field is a static final primitive or string constant, so
 * Java inlines the values into the classes that read them. Changing one therefore means
 * recompiling those readers, not just this class.
 */
public class ccConfig {
    /**
     * 	Disable it if you don't support NPOT textures.
     */
    public static final int CC_TEXTURE_NPOT_SUPPORT = 0;

    /** Whether or not the Sprite objects in cocos2d will be OpenGL ES 1.1 compatible.
     Disabled */
    public static final int CC_COMPATIBILITY_WITH_0_8 = 		0;

    /** Vertex data stored in plain vertex array or VBO
     */
    public static final int CC_TEXTURE_ATLAS_USES_VBO = 		1;

    /**	How to display the FPS
     Either uses cpu time or measure time between frames
     Default: fast (don't use CPU time)
     */
    public static final boolean CC_DIRECTOR_FAST_FPS = 		true;

    /**	Interval used when measuring the FPS
     */
    public static final float CC_DIRECTOR_FPS_INTERVAL = 		0.1f;

    /** for x86 the fastest Vertex array setup is calling glVertexArray(1..) multiple times
     for ARM, using one single glVertexArray(2..) call is faster
     */
    public static final boolean CC_TEXTURE_ATLAS_USE_TRIANGLE_STRIP = 		false;

    /// if enabled, cpu timers for profilers are enabled
    public static final boolean CC_ENABLE_PROFILERS = 			false;


    /**
     * Some switches are boolean and others int 0/1. Keep each declared type, since readers compare
     * against true or against a number and would no longer compile otherwise.
     */
    public static final boolean CC_NODE_TRANSFORM_USING_AFFINE_MATRIX = true;

    public static final boolean CC_COCOSNODE_RENDER_SUBPIXEL = true;

    public static final int CC_SPRITESHEET_RENDER_SUBPIXEL = 1;

    /// dispatch fast events flag
    public static final int CC_DIRECTOR_DISPATCH_FAST_EVENTS = 0;

    /*
     * Parameter for ccBlendFunc 
     * Define the source BlendFunction. Valid value: GL_ZERO, GL_ONE, GL_SRC_COLOR, GL_ONE_MINUS_SRC_COLOR, GL_DST_COLOR, GL_ONE_MINUS_DST_COLOR, GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_DST_ALPHA, GL_ONE_MINUS_DST_ALPHA 
     */
    public static final int CC_BLEND_SRC = GL10.GL_ONE;

    /*
     * Parameter for ccBlendFunc 
     * Define the destination BlendFunction. Valid value: GL_ZERO, GL_ONE, GL_SRC_COLOR, GL_ONE_MINUS_SRC_COLOR, GL_DST_COLOR, GL_ONE_MINUS_DST_COLOR, GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_DST_ALPHA, GL_ONE_MINUS_DST_ALPHA 
     */
    public static final int CC_BLEND_DST = GL10.GL_ONE_MINUS_SRC_ALPHA;

    /** 
     * COCOS2D DEBUG mode. 
     * 0: disabled all debug messages
     * 1: errors
     * 2: error+warnings (Default)
     * 3: error+warning+info
     */ 
    public static final int COCOS2D_DEBUG = 2;

    /** Support LabelTTF that uses freetype to render text on screen. */ 
    public static final int CC_FONT_LABEL_SUPPORT = 1;

    /**
     * 	Renders In AtlasSprite the rect of the BitmapFontAtlas.
     *  Useful to Debug the LabelBitmapAtlas objects
     *  Order: x1,y1 -> x2,y2 -> x3,y3 -> x4,y4  (counter-clockwise)
     */
    public static final int CC_BITMAPFONTATLAS_DEBUG_DRAW = 0;

    /* Renders the quad on AtlasSprites. Useful for debugging.
     * 0: disabled (default)
     * 1: draw a black quad
     * 2: draw a black 3-pixel points
     */
    public static final int CC_SPRITE_DEBUG_DRAW = 0;

    /*	Renders In AtlasSprite the rect of the AtlasLabels.
     *  Useful to Debug the Atlas objects
     *  Order: x1,y1 -> x2,y2 -> x3,y3 -> x4,y4  (counter-clockwise)
     */
    public static final int CC_LABELATLAS_DEBUG_DRAW = 0;

    /**
     * This one is boolean, unlike the int debug-draw switches above it.
     */
    public static final boolean CC_SPRITESHEET_DEBUG_DRAW = false;

    /**
     * Informational string; like the flags, it is inlined wherever it is read.
     */
    public static final String cocos2dVersion = "cocos2d v0.99.4";
}
