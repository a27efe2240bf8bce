/*
 * Holds one value or nothing. The one-argument constructor rejects null with NullPointerException,
 * so an empty instance comes only from the no-argument constructor, and get throws
 * NoSuchElementException when empty.
 */
package perf.screen;

import java.util.NoSuchElementException;

public final class OptionalValue {
    public final Object value;

    public OptionalValue(Object value) {
        if (value != null) {
            this.value = value;
            return;
        }
        throw new NullPointerException("value for optional is empty.");
    }

    public OptionalValue() {
        this.value = null;
    }

    public final Object get() {
        Object obj = this.value;
        if (obj != null) {
            return obj;
        }
        throw new NoSuchElementException("No value present");
    }

    public final boolean isPresent() {
        return this.value != null;
    }
}
