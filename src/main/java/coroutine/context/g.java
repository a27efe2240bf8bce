package coroutine.context;

/**
 * A context element: a context of one, found by its key.
 */
public interface g extends i_2 {
    h_2 getKey();
}
