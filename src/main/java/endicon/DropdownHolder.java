package endicon;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * A text field with a dropdown: the dropdown, when there is one, and the container around it.
 */
public final class DropdownHolder {
    public final AutoCompleteTextView dropdown;
    public final View container;

    public DropdownHolder(AutoCompleteTextView dropdown, View container) {
        this.dropdown = dropdown;
        this.container = container;
    }
}
