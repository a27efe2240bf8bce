package app.compat;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a collection item's accessibility info, as NodeInfoHelper builds it.
 */
public final class CollectionItemWrapper {
    public final AccessibilityNodeInfo.CollectionItemInfo info;

    public CollectionItemWrapper(AccessibilityNodeInfo.CollectionItemInfo info) {
        this.info = info;
    }
}
