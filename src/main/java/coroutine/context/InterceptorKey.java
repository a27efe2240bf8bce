/*
 * Singleton key that Combiner uses to find the interceptor element and place it last.
 */
package coroutine.context;

import coroutine.context.h_2;

public final class InterceptorKey implements h_2 {
    public static final InterceptorKey INSTANCE = new InterceptorKey();
}
