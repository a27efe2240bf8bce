/*
 * Static wrappers over platform SDK extension level queries and process exit history.
 */
package app.compat;

import android.app.ActivityManager;
import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class SdkExtensionsHelper {
    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static List getHistoricalExitReasons(ActivityManager manager) {
        // A null package, pid 0 and a maximum of 0 ask for every recorded exit reason of the
        // calling package.
        return manager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static int getExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    public static int getBackInvokeExtensionVersion() {
        // Queries the AD_SERVICES extension level.
        return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }
}
