/*
 * Plain mutable statics with no locking; readers see 0 until some screen assigns them.
 */
package cn.quanoren.entrancefor4g.common;

/**
 * Values shared by the screens: screen size (set by SplashActivity) and the last located position.
 */
public class Info {
    public static int widthPixels;
    public static int heightPixels;
    public static double latitude;
    public static double lontitude;
}
