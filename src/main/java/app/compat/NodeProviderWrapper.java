package app.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

/**
 * Virtual node provider that delegates accessibility calls to its
 * {@link AccessibilityNodeProviderCompat}.
 */
public final class NodeProviderWrapper extends NodeProviderAdapter {
    /**
     * Behaves as NodeProviderAdapter; extra-data requests leave the node exactly as the host built
     * it.
     */
    public NodeProviderWrapper(AccessibilityNodeProviderCompat host) {
        super(host);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        // no extra data is added
    }
}
