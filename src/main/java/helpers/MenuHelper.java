package helpers;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.SoundEffectConstants;
import android.view.View;

/**
 * The sound setting shared by every screen's menu.
 */
public class MenuHelper {
    public static final String SOUND_KEY = "sound_preference";

    public static boolean isSoundOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SOUND_KEY, true);
    }

    /**
     * Toggles the sound, clicks on the view when it turns on, and has the menu inflated again.
     */
    public static void handleMenuItem(Activity activity, View view) {
        boolean soundOn = !isSoundOn(activity);
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(SOUND_KEY, soundOn).apply();
        if (soundOn) {
            view.playSoundEffect(SoundEffectConstants.CLICK);
        }
        activity.invalidateOptionsMenu();
    }
}
