package coroutine.context;

/**
 * The key of a context element.
 */
public interface h_2 {
}
