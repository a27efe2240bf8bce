package M2;

import coroutine.context.EmptyContext;
import coroutine.context.g;
import coroutine.context.h_2;
import coroutine.context.i_2;

/**
 * A context element's own lookups by key.
 */
public final class b_2 {
    /** minusKey: the empty context when the element has the key, else the element itself. */
    public static i_2 r(g element, h_2 key) {
        return element.getKey().equals(key) ? EmptyContext.INSTANCE : element;
    }

    /** get: the element when it has the key, else null. */
    public static g k(g element, h_2 key) {
        return element.getKey().equals(key) ? element : null;
    }
}
