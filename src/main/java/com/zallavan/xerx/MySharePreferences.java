/*
 * Stores the app's settings and timestamps as key/value pairs in one private SharedPreferences
 * file named by name, with a getter that supplies a default and a setter for each key. The
 * constructor opens the file and keeps a single Editor, which every write method reuses: it puts
 * one value and calls commit, so the write is synchronous and later getters see it at once. Dates
 * are kept as strings in the dd-MM-yyyy HH:mm:ss pattern shared by formatDate, setTimeSetApp and
 * getPreviousDate. The two ad timers hold epoch milliseconds that are compared against intervals
 * taken from Tool.
 */
package com.zallavan.xerx;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallavan.xerx.components.Tool;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MySharePreferences {

    /**
     * Values for the int read by getTypeShow; NOT_SHOW is what it returns when nothing has been
     * stored.
     */
    public static final int SHOW_TRUE = 1;
    public static final int SHOW_FALSE = 2;
    public static final int NOT_SHOW = 0;

    private SharedPreferences myShare;
    private SharedPreferences.Editor editor;

    private static final String TAG_CURRENT_THEME = "tag_current_theme";
    private static final String TAG_TURN_ON_IOS = "tag_turn_on_ios";

    /**
     * These strings are the stored key names, assigned in the static block before any instance can
     * read them; changing one leaves values saved under the old key unreachable.
     */
    private static String TAG_PIN_CODE = null;
    private static String TAG_IS_PIN_LOCK = null;
    private static String TAG_IS_LOCK_SCREEN = null;
    private static String TAG_LAST_UPDATE = null;
    private static String TAG_PACKAGE_NAME_MUST_INSTALL = null;
    private static String TAG_CURRENT_LOCK_SCREEN = null;
    private static String TAG_TIME_SHOW_ADS = null;
    private static String TAG_SHOW_ACTION_BAR = null;
    private static String TAG_REQUEST_CODE_ADS = null;
    private static String TAG_FIRST_LAUNCH_APP = null;
    public static String TAG_UPDATE_WHEN_RESUME = null;
    public static String TAG_SHOW_ADS = null;
    public static final String TAG_COUNT = "tag_count";
    private static final String TAG_REFRESH = "tag_refresh";

    static {
        TAG_PIN_CODE = "pincode";
        TAG_IS_PIN_LOCK = "isPinLock";
        TAG_IS_LOCK_SCREEN = "isLockScreen";
        TAG_LAST_UPDATE = "lastUpdate";
        TAG_PACKAGE_NAME_MUST_INSTALL = "packageMustInstaller";
        TAG_CURRENT_LOCK_SCREEN = "tag_current_lock_screen";
        TAG_TIME_SHOW_ADS = "tag_time_show_ads";
        TAG_SHOW_ACTION_BAR = "tag_show_action_bar";
        TAG_REQUEST_CODE_ADS = "tag_request_code_ads";
        TAG_FIRST_LAUNCH_APP = "tag_first_launch_app";
        TAG_UPDATE_WHEN_RESUME = "tag_update_when_resume";
        TAG_SHOW_ADS = "tag_show_ads";
    }

    public static final String name = "remember";

    public MySharePreferences(Context context) {
        // Every instance opens the same file, so values written through one instance are read by
        // the others.
        myShare = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = myShare.edit();
    }

    public String getPinCode() {
        // Returns an empty string, not null, when no pin has been saved.
        return myShare.getString(TAG_PIN_CODE, "");
    }

    public void updatePincode(String pincode) {
        editor.putString(TAG_PIN_CODE, pincode);
        editor.commit();
    }

    public boolean isPinLock() {
        return myShare.getBoolean(TAG_IS_PIN_LOCK, false);
    }

    public void updateIsPinLock(Boolean isPinLock) {
        editor.putBoolean(TAG_IS_PIN_LOCK, isPinLock);
        editor.commit();
    }

    public boolean isLockScreen() {
        return myShare.getBoolean(TAG_IS_LOCK_SCREEN, false);
    }

    public void updateIsLockScreen(Boolean islockScreen) {
        editor.putBoolean(TAG_IS_LOCK_SCREEN, islockScreen);
        editor.commit();
    }

    /**
     * Parses curDate with the shared pattern, moves it back three days and formats it again;
     * Calendar.add rolls over month and year boundaries, so a date early in a month lands in the
     * previous one. Any parse failure is swallowed and the empty string is returned instead.
     */
    public String getPreviousDate(String curDate) {
        String previousDate = "";
        try {
            Calendar today = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            today.setTime(dateFormat.parse(curDate));
            today.add(Calendar.DAY_OF_YEAR, -3);
            previousDate = dateFormat.format(today.getTime());
        } catch (Exception e) {

        }
        return previousDate;
    }

    public static String formatDate(Date myDate) {
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        return dateFormat.format(myDate);
    }

    public String getTimeSetApp() {
        // When no time has been saved, the default is three days before now, built by formatting
        // the current time and passing it through getPreviousDate.
        return myShare.getString(TAG_LAST_UPDATE,
                getPreviousDate(formatDate(Calendar.getInstance().getTime())));
    }

    public void setTimeSetApp(Date mDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        // Written in the same pattern getPreviousDate parses, so a stored value can be fed back
        // into it.
        editor.putString(TAG_LAST_UPDATE, simpleDateFormat.format(mDate));
        editor.commit();
    }

    public String getPackage() {
        // Unlike the other string getters, this returns null when nothing is stored.
        return myShare.getString(TAG_PACKAGE_NAME_MUST_INSTALL, null);
    }

    public void setPackage(String packageName) {
        editor.putString(TAG_PACKAGE_NAME_MUST_INSTALL, packageName);
        editor.commit();
    }

    public boolean isCurrentLockScreen() {
        return myShare.getBoolean(TAG_CURRENT_LOCK_SCREEN, false);
    }

    public void setCurrentLockScreen(boolean currentLockScreen) {
        editor.putBoolean(TAG_CURRENT_LOCK_SCREEN, currentLockScreen);
        editor.commit();
    }

    public boolean isShowAds() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long preTime = myShare.getLong(TAG_TIME_SHOW_ADS, 0);
        // True when more than Tool.timeShowAds milliseconds separate now from the stored value;
        // with nothing stored preTime is 0, so the difference is the full epoch time in
        // milliseconds.
        return (currentTime - preTime) > Tool.timeShowAds;
    }

    public void updateTimeShowAds() {
        // Stores a time one interval in the future, so isShowAds turns true only after two
        // intervals: with an interval of 60000 ms and an update at T, the stored value is T+60000
        // and the check passes once now exceeds T+120000.
        editor.putLong(TAG_TIME_SHOW_ADS, Calendar.getInstance().getTimeInMillis() + Tool.timeShowAds);
        editor.commit();
    }

    public boolean isShowActionBar() {
        return myShare.getBoolean(TAG_SHOW_ACTION_BAR, false);
    }

    public void setShowActionBar(boolean isShowActionBar) {
        editor.putBoolean(TAG_SHOW_ACTION_BAR, isShowActionBar);
        editor.commit();
    }

    public boolean isFirstLaunchApp() {
        return myShare.getBoolean(TAG_FIRST_LAUNCH_APP, false);
    }

    public void setFirstLaunchApp(boolean isFirstLaunchApp) {
        editor.putBoolean(TAG_FIRST_LAUNCH_APP, isFirstLaunchApp);
        editor.commit();
    }

    public boolean isRequestAds() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long preTime = myShare.getLong(TAG_REQUEST_CODE_ADS, 0);
        // The stored value is the time of the last updateTimeRequestAds call, so this turns true
        // once Tool.timeRequestAds milliseconds have passed since then.
        return (currentTime - preTime) > Tool.timeRequestAds;
    }

    public void updateTimeRequestAds() {
        editor.putLong(TAG_REQUEST_CODE_ADS, Calendar.getInstance().getTimeInMillis());
        editor.commit();
    }

    public boolean isUpdateWhenResume() {
        return myShare.getBoolean(TAG_UPDATE_WHEN_RESUME, false);
    }

    public void setUpdateWhenResume(boolean isUpdateWhenResume) {
        editor.putBoolean(TAG_UPDATE_WHEN_RESUME, isUpdateWhenResume);
        editor.commit();
    }

    public int getTypeShow() {
        return myShare.getInt(TAG_SHOW_ADS, NOT_SHOW);
    }

    /**
     * Any int is stored as given; getTypeShow does not map it back onto the three constants.
     */
    public void setShowAd(int typeShow) {
        editor.putInt(TAG_SHOW_ADS, typeShow);
        editor.commit();
    }

    public int getCount() {
        return myShare.getInt(TAG_COUNT, 0);
    }

    public void setCount(int count) {
        editor.putInt(TAG_COUNT, count);
        editor.commit();
    }

    public boolean isTurnOnIOS() {
        return myShare.getBoolean(TAG_TURN_ON_IOS, false);
    }

    public void setTurnOnIOS(boolean isTurnOnIOS) {
        editor.putBoolean(TAG_TURN_ON_IOS, isTurnOnIOS);
        editor.commit();
    }

    public int getCurrentTheme() {
        // Returns -1 until setCurrentTheme has stored a value.
        return myShare.getInt(TAG_CURRENT_THEME, -1);
    }

    public void setCurrentTheme(int currentTheme) {
        editor.putInt(TAG_CURRENT_THEME, currentTheme);
        editor.commit();
    }

    public boolean isRefresh() {
        return myShare.getBoolean(TAG_REFRESH, false);
    }

    public void setRefresh(boolean isRefresh) {
        editor.putBoolean(TAG_REFRESH, isRefresh);
        editor.commit();
    }

}
