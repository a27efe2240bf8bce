package theme;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * The day/night flag, and the tint that keeps icons readable on the dark theme.
 */
public final class ThemePrefs {
    public static boolean isDarkTheme;

    public static void tintForTheme(Drawable drawable) {
        if (isDarkTheme) {
            drawable.mutate().setTint(Color.WHITE);
        }
    }
}
