package app.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import touch.TouchHelper;

import java.util.List;

/**
 * Bridges the platform provider to TouchHelper and turns a null result from the host into a null
 * node.
 */
public class NodeProviderAdapter extends AccessibilityNodeProvider {
    public final TouchHelper host;

    public NodeProviderAdapter(TouchHelper host) {
        this.host = host;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfoCompat compat = this.host.createNodeInfo(virtualViewId);
        if (compat == null) {
            return null;
        }
        return compat.node;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // Text search always returns null here.
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focusType) {
        NodeInfoCompat compat = this.host.findFocusNode(focusType);
        if (compat == null) {
            return null;
        }
        return compat.node;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The host's handled-or-not result is returned unchanged.
        return this.host.performNodeAction(virtualViewId, action, arguments);
    }
}
