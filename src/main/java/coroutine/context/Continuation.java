/*
 * Interface pairing a context accessor with resumeWith, which takes one untyped value.
 */
package coroutine.context;

import coroutine.context.i_2;

public interface Continuation {
    i_2 getContext();

    void resumeWith(Object obj);
}
