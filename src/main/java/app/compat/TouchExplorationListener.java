/*
 * Reacts when touch exploration is switched on or off by changing whether the dropdown holder's
 * container is important for accessibility. Equality and hash follow the delegate, so two
 * listeners built for the same delegate match each other.
 */
package app.compat;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import androidx.core.view.ViewCompat;

import endicon.DropdownDelegate;
import endicon.DropdownHolder;
import views.ViewTags;

import java.util.WeakHashMap;

/**
 * Listener to set appropriate accessibility settings.
 */
public final class TouchExplorationListener
        implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final DropdownDelegate delegate;

    public TouchExplorationListener(DropdownDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        DropdownDelegate dropdown = delegate;
        DropdownHolder holder = (DropdownHolder) dropdown.holder;
        AutoCompleteTextView autoCompleteTextView = holder.dropdown;
        // Acts only when a dropdown view exists and has not been laid out yet; otherwise the call
        // does nothing.
        if (autoCompleteTextView != null && !ViewCompat.isLaidOut(autoCompleteTextView)) {
            boolean enabled1 = enabled;
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO while touch exploration is on, and 1 is
            // IMPORTANT_FOR_ACCESSIBILITY_YES when it is off.
            int mode = enabled1 ? 2 : 1;
            // loads the view helper class before the view is changed
            WeakHashMap viewTags = ViewTags.tagMap;
            holder.container.setImportantForAccessibility(mode);
        }
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TouchExplorationListener && this.delegate.equals(((TouchExplorationListener) o).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
