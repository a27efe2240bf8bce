package endicon;

/**
 * The end icon of a dropdown field; holder is the DropdownHolder it belongs to.
 */
public final class DropdownDelegate {
    public final Object holder;

    public DropdownDelegate(Object holder) {
        this.holder = holder;
    }
}
