/*
 * Singleton context with no elements, where each operation gives an identity or empty answer.
 */
package coroutine.context;

import java.io.Serializable;

import coroutine.context.g;
import coroutine.context.h_2;
import coroutine.context.i_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyContext implements i_2, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final i_2 c(i_2 context) {
        // Adding any context to the empty one returns that context unchanged.
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    @Override
    public final i_2 i(h_2 key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Removing a key leaves the context empty, so the same instance is returned.
        return this;
    }

    @Override
    public final g k(h_2 key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Lookup finds nothing for any key.
        return null;
    }

    @Override
    public final Object m(Object initial, Function2 operation) {
        // A fold over zero elements returns the initial value without calling the operation.
        return initial;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
