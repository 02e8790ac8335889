/*
 * Static screen sizes, all starting at 1080 by 1920, with ratios and scale factors computed once
 * when the class initializes.
 */
package app.util;

import app.core.GameContext;

public class ScreenMetrics {
    public static long designWidth = 1080;
    public static long designHeight = 1920;
    public static long screenWidth = 1080;
    public static long screenHeight = 1920;
    public static long referenceWidth = 1080;
    public static long referenceHeight = 1920;
    public static long virtualWidth = 1080;
    public static long virtualHeight = 1920;
    public static long layoutWidth = 1080;
    public static long layoutHeight = 1920;
    /**
     * The ratios are fixed at class load from 1080/1080 and 1920/1920, so both are 1.0; later
     * changes to the sizes do not update them.
     */
    public static Float widthRatio = new Float((float) virtualWidth / referenceWidth);
    public static Float heightRatio = new Float((float) virtualHeight / referenceHeight);
    public static float scaleX = 0.0f;
    public static float scaleY = 0.0f;

    static {
        long quarterWidth = designWidth / 4;
        long quarterHeight = designHeight / 4;
        // GameContext.graphics is read once, during class initialization, so it must be set before
        // this class is first used; a zero divisor gives infinity.
        scaleX = ((float) designWidth) / GameContext.graphics.b_4;
        scaleY = ((float) designHeight) / GameContext.graphics.c_4;
    }
}
