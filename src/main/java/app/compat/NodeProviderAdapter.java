/*
 * Platform AccessibilityNodeProvider that forwards node creation, focus lookup and actions to an
 * AndroidX compat provider and unwraps the compat nodes it returns into platform nodes. Text
 * search returns null here and does not reach the host.
 */
package app.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import java.util.List;

/**
 * Bridges the platform provider to an AccessibilityNodeProviderCompat and turns a null result from the host into a null
 * node.
 */
public class NodeProviderAdapter extends AccessibilityNodeProvider {
    /**
     * Set once at construction; every forwarded call assumes it is non-null.
     */
    public final AccessibilityNodeProviderCompat host;

    public NodeProviderAdapter(AccessibilityNodeProviderCompat host) {
        this.host = host;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat compat = this.host.createAccessibilityNodeInfo(virtualViewId);
        if (compat == null) {
            return null;
        }
        return compat.unwrap();
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focusType) {
        AccessibilityNodeInfoCompat compat = this.host.findFocus(focusType);
        if (compat == null) {
            return null;
        }
        return compat.unwrap();
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The host's boolean is returned unchanged, so its handled or unhandled answer reaches the
        // platform.
        return this.host.performAction(virtualViewId, action, arguments);
    }
}
