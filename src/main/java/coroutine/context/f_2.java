package coroutine.context;

/**
 * The interceptor element, kept under InterceptorKey and always outermost in a combined context.
 */
public interface f_2 extends g {
}
