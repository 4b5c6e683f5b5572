/*
 * Holds the app's global settings as public static fields: quiz sizing, feature switches, a data
 * directory path, store link strings and alert switches. Other code reads them directly, without
 * an instance. None are final, so any code can change them at runtime and every later reader sees
 * the new value.
 */
package de.jaldanix.politikgeschichte;

public class Constants {

    public static int NumberOfLevels = 5;
    public static int NumberOfQuestionsPerLevel = 2;
    public static int CorrectQuestionsBeforeRating = 30;

    /**
     * Feature switches, each a plain boolean.
     */
    public static boolean fullVersion = true;
    public static boolean loadAds = false;
    public static boolean chooseCategoryEnabled = false;
    public static boolean forceTabletMode = false;

    /**
     * Absolute path ending in a slash, so a file name can be appended directly.
     */
    public static String directory = "/data/de.jaldanix.politikgeschichte/";

    // Android Market URL
    public static String marketURL = "market://details?id=de.jaldanix.politikgeschichte";
    public static String marketURLPromi = "market://details?id=com.fry.fussball";
    public static String marketURLFlaggen = "market://details?id=com.fry.wahrfalsch";
    public static String marketURLStadt = "market://details?id=com.fry.hauptstadt";

    /**
     * Further store links, each a market scheme URI built from an app identifier.
     */
    public static String marketURL_1 = "market://details?id=com.fry.stadt";
    public static String marketURL_2 = "market://details?id=de.jaldanix.promi";
    public static String marketURL_TVSerienQuiz = "market://details?id=de.jaldanix.politikgeschichte";
    public static String marketURL_TVSerienQuizPro = "market://details?id=de.jaldanix.tvserienquizpro";
    public static String marketURL_FilmquizPro = "market://details?id=de.jaldanix.filmquizpro";
    public static String marketURL_Filmquiz = "market://details?id=de.jaldanix.filmquiz";
    public static String marketURL_IngenifyPro = "market://details?id=com.fry.ingenifypro";
    public static String marketURL_Ingenify = "market://details?id=com.fry.ingenify";
    /**
     * Alert switches, all off by default.
     */
    public static boolean showIngenifyAlert = false;
    public static boolean showFilmquizAlert = false;
    public static boolean showTVSerienQuizAlert = false;

}
