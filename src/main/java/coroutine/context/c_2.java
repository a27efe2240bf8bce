/*
 * Keeps a context as a chain of nodes, each pairing an older left context with one element; get
 * searches newest to oldest, fold applies the operation oldest first, and equality ignores order.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;

/**
 * A context of a left context and one element added after it.
 */
public final class c_2 implements i_2 {
    public final i_2 left;
    public final g element;

    public c_2(i_2 left, g element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public g k(h_2 key) {
        // A loop instead of recursion keeps long chains off the stack; the newest matching element
        // is returned.
        c_2 current = this;
        while (true) {
            g found = current.element.k(key);
            if (found != null) {
                return found;
            }
            if (!(current.left instanceof c_2)) {
                return current.left.k(key);
            }
            current = (c_2) current.left;
        }
    }

    @Override
    public Object m(Object initial, Function2 operation) {
        return operation.invoke(left.m(initial, operation), element);
    }

    @Override
    public i_2 i(h_2 key) {
        // Only the newest element with the key is dropped, by returning left unchanged.
        if (element.k(key) != null) {
            return left;
        }
        i_2 newLeft = left.i(key);
        // The same reference means nothing was removed further left, so this node is reused.
        if (newLeft == left) {
            return this;
        }
        // An emptied left leaves the element alone, and an element is itself a context.
        return newLeft == EmptyContext.INSTANCE ? element : new c_2(newLeft, element);
    }

    private int size() {
        // The non-chain left end counts as one element, so a single node has size 2.
        return left instanceof c_2 ? ((c_2) left).size() + 1 : 2;
    }

    private boolean containsAll(c_2 context) {
        for (i_2 rest = context; ; rest = ((c_2) rest).left) {
            g e = rest instanceof c_2 ? ((c_2) rest).element : (g) rest;
            if (!e.equals(k(e.getKey()))) {
                return false;
            }
            if (!(rest instanceof c_2)) {
                return true;
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof c_2 && ((c_2) other).size() == size()
                && ((c_2) other).containsAll(this);
    }

    @Override
    public int hashCode() {
        // A sum of element hashes, so order does not change it, matching equals.
        return left.hashCode() + element.hashCode();
    }

    @Override
    public String toString() {
        return "[" + m("", new Combiner(0)) + "]";
    }
}
