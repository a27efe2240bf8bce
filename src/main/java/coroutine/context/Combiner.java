/*
 * Step function for folds over context elements.
 */
package coroutine.context;

import coroutine.context.c_2;
import coroutine.context.f_2;
import coroutine.context.g;
import coroutine.context.i_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Kind 0 joins element names; other kinds add an element to a context, keeping the interceptor outermost.
public final class Combiner implements Function2 {
    public final int kind;

    public Combiner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object acc, Object element) {
        i_2 element2;
        switch (kind) {
            case 0:
                String acc1 = (String) acc;
                g element1 = (g) element;
                Intrinsics.checkNotNullParameter(acc1, "acc");
                Intrinsics.checkNotNullParameter(element1, "element");
                // An empty accumulator yields the element's text alone, so folding A then B gives
                // "A, B".
                return acc1.length() == 0 ? element1.toString()
                        : acc1 + ", " + element1;
            default:
                i_2 acc2 = (i_2) acc;
                g addedElement = (g) element;
                element2 = addedElement;

                Intrinsics.checkNotNullParameter(acc2, "acc");
                Intrinsics.checkNotNullParameter(element2, "element");
                // Removing the added element's key first means an element with the same key
                // replaces the earlier one.
                i_2 minusKey = acc2.i(addedElement.getKey());
                EmptyContext emptyCoroutineContext = EmptyContext.INSTANCE;
                // If nothing remains after removal, the added element alone is the result.
                if (minusKey != emptyCoroutineContext) {
                    InterceptorKey key = InterceptorKey.INSTANCE;
                    f_2 continuationInterceptor = (f_2) minusKey.k(key);
                    // With no interceptor present, the remaining context and the new element are
                    // wrapped together in c_2.
                    if (continuationInterceptor == null) {
                        element2 = new c_2(minusKey, addedElement);

                    } else {
                        i_2 minusKey2 = minusKey.i(key);
                        // When only the interceptor remained, the result pairs the new element
                        // with the interceptor, placing the interceptor last.
                        if (minusKey2 == emptyCoroutineContext) {
                            element2 = new c_2(element2, continuationInterceptor);

                        } else {
                            // The interceptor is taken out and reattached after the rest; for
                            // example, acc [A, I] plus B gives [[A, B], I].
                            element2 = new c_2(new c_2(minusKey2, addedElement), continuationInterceptor);

                        }
                    }
                }
                return element2;
        }
    }
}
