/*
 * Base for a context element that also acts as a one-element context, identified by the key it is
 * given. Adding a context and folding both treat this element as the only member.
 */
package coroutine.context;

import coroutine.context.g;
import coroutine.context.h_2;
import coroutine.context.i_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import M2.b_2;

public abstract class AbstractContextElement implements g {
    public final h_2 key;

    public AbstractContextElement(h_2 key) {
        this.key = key;
    }

    @Override
    public final h_2 getKey() {
        return key;
    }

    @Override
    public i_2 i(h_2 key) {
        return b_2.r(this, key);
    }

    @Override
    public g k(h_2 key) {
        return b_2.k(this, key);
    }

    @Override
    public final i_2 c(i_2 context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context == EmptyContext.INSTANCE ? this : (i_2)
                context.m(this, new Combiner(1));
    }

    @Override
    public final Object m(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }
}
