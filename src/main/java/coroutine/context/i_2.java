package coroutine.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * A context: an indexed set of elements. c is plus, i minusKey, k get and m fold.
 */
public interface i_2 {
    /**
     * The elements of the other context added to these, replacing same-key ones.
     */
    default i_2 c(i_2 context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context == EmptyContext.INSTANCE ? this : (i_2) context.m(this, new Combiner(1));
    }

    i_2 i(h_2 key);

    g k(h_2 key);

    Object m(Object initial, Function2 operation);
}
