package util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The voltage in force, and colour lookup.
 */
public final class ColorResolver {
    public static int currentVoltage = 220;

    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
