/*
 * Global mutable switches for ads and analytics, both true at start.
 */
package app.ads.control;

public class AdFlags{
    public static boolean adsEnabled = true;
    public static boolean analyticsEnabled = true;
}
