package app.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import touch.TouchHelper;

/**
 * Virtual node provider that delegates accessibility calls to its
 * {@link TouchHelper}.
 */
public final class NodeProviderWrapper extends NodeProviderAdapter {
    /**
     * Behaves as NodeProviderAdapter; extra-data requests leave the node exactly as the host built
     * it.
     */
    public NodeProviderWrapper(TouchHelper host) {
        super(host);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        // no extra data is added
    }
}
