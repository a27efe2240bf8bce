/*
 * Static pass-throughs to AccessibilityNodeInfo calls from newer platform levels, taking platform
 * objects and returning either plain values or AndroidX compat wrappers. Child and parent lookups
 * return null instead of wrapping a missing node. The title getters accept an untyped Object that
 * must be a platform CollectionItemInfo.
 */
package app.compat;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Helpers for newer {@link AccessibilityNodeInfo} calls. */
public abstract class NodeInfoHelper {
    public static
    CollectionItemWrapper buildCollectionItemInfo(boolean heading,
                                                  int columnNumber,
                                                  int rowNumber, int columnSpan,
                                                  int rowSpan, boolean isFinalResult,
                                                  String rowTitle, String columnTitle) {
        // isFinalResult becomes the item's selected flag, and every other argument maps one to one
        // onto the builder setter of the same meaning.
        return new CollectionItemWrapper(new AccessibilityNodeInfo.CollectionItemInfo.Builder().setHeading(heading)
                .setColumnIndex(columnNumber).setRowIndex(rowNumber)
                .setColumnSpan(columnSpan).setRowSpan(rowSpan).setSelected(isFinalResult)
                .setRowTitle(rowTitle).setColumnTitle(columnTitle).build());
    }

    public static AccessibilityNodeInfoCompat getChildAt(AccessibilityNodeInfo src, int index, int nodeId) {
        // The platform receives the second argument as its prefetching strategy.
        AccessibilityNodeInfo child = src.getChild(index, nodeId);
        if (child != null) {
            return AccessibilityNodeInfoCompat.wrap(child);
        }
        return null;
    }

    public static String getColumnTitle2(Object that) {
        // Any object other than a CollectionItemInfo throws ClassCastException here, and the same
        // holds for getRowTitle2.
        return ((AccessibilityNodeInfo.CollectionItemInfo) that).getColumnTitle();
    }

    public static String getRowTitle2(Object that) {
        return ((AccessibilityNodeInfo.CollectionItemInfo) that).getRowTitle();
    }

    public static AccessibilityNodeInfo.ExtraRenderingInfo getExtraRenderingInfo(AccessibilityNodeInfo src) {
        return src.getExtraRenderingInfo();
    }

    public static AccessibilityNodeInfoCompat getParentAt(AccessibilityNodeInfo src, int index) {
        // The int is the platform's prefetching strategy for the parent lookup.
        AccessibilityNodeInfo parent = src.getParent(index);
        if (parent != null) {
            return AccessibilityNodeInfoCompat.wrap(parent);
        }
        return null;
    }

    public static String getUniqueId(AccessibilityNodeInfo src) {
        return src.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo src) {
        return src.isTextSelectable();
    }

    public static void setTextSelectable(AccessibilityNodeInfo src, boolean isTextSelectable) {
        src.setTextSelectable(isTextSelectable);
    }

    public static void setUniqueId(AccessibilityNodeInfo src, String uniqueId) {
        src.setUniqueId(uniqueId);
    }
}
