/*
 * Plain JUnit tests, run without Robolectric, that feed fixed inputs to each helper and compare
 * whole outputs. The context test declares its own key, element and interceptor classes so it can
 * compose contexts and check their printed order, lookup, removal, folding and equality.
 */
package helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import app.sorted.SortedPairList;
import app.tasks.ActionRunnable;
import coroutine.context.AbstractContextElement;
import coroutine.context.EmptyContext;
import coroutine.context.InterceptorKey;
import coroutine.context.f_2;
import coroutine.context.h_2;
import coroutine.context.i_2;
import kotlin.jvm.functions.Function2;
import model.TaskArgument;
import perf.screen.OptionalValue;
import text.Charsets;
import text.LineIterator;

/** The helper parts that need no Android: text, app.tasks, app.sorted, coroutine.context. */
public class HelperPartsTest {

    /**
     * Drains the iterator into a list so its whole output can be compared in one assertion.
     */
    private static List<Object> lines(String text) {
        List<Object> lines = new ArrayList<>();
        new LineIterator(text).forEachRemaining(lines::add);
        return lines;
    }

    @Test
    public void lineIteratorSplitsOnEveryKindOfBreak() {
        // \r\n counts as one break and a lone \r as another, and a trailing break yields a final
        // empty line.
        assertEquals(Arrays.asList("a", "b", "c", "d"), lines("a\nb\r\nc\rd"));
        assertEquals(Arrays.asList(""), lines(""));
        assertEquals(Arrays.asList("x", ""), lines("x\n"));
        // Empty input still yields one empty line, so one next() succeeds and only the second
        // throws.
        LineIterator iterator = new LineIterator("");
        iterator.next();
        assertThrows(NoSuchElementException.class, iterator::next);
        assertEquals("UTF-8", Charsets.UTF_8.name());
    }

    @Test
    public void actionRunnableForwardsItsArgumentForEveryType() {
        List<TaskArgument> received = new ArrayList<>();
        TaskArgument argument = new TaskArgument() { };
        // Types 0 and 9 both hand the same argument to the consumer, one call each.
        new ActionRunnable(received::add, argument, 0).run();
        new ActionRunnable(received::add, argument, 9).run();
        assertEquals(Arrays.asList(argument, argument), received);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sortedPairListOrdersByPrimaryThenSecondaryKeyTiesAfter() {
        // Entries order by primary key, then by secondary key, and a newcomer goes after equal
        // pairs. So b and d at (2, 0) keep insertion order ahead of c at (2, 1), and NaN ends up
        // last.
        SortedPairList list = new SortedPairList();
        list.insertSorted("c", 2, 1);
        list.insertSorted("a", 1, 5);
        list.insertSorted("b", 2, 0);
        list.insertSorted("d", 2, 0);
        list.insertSorted("n", Double.NaN, 0);
        assertEquals(Arrays.asList("a", "b", "d", "c", "n"), list.labels);
        assertEquals(Arrays.asList(1.0, 2.0, 2.0, 2.0, Double.NaN), list.primaryKeys);
    }

    /**
     * Key declares no equals, so each instance is a distinct key by identity and keyA never
     * matches keyB.
     */
    static final class Key implements h_2 {
    }

    /**
     * Named prints its own name, which lets a combined context show its element order as text.
     */
    static class Named extends AbstractContextElement {
        final String name;

        Named(h_2 key, String name) {
            super(key);
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Interceptor registers under InterceptorKey, and the assertions expect it printed last
     * whichever side it was combined from.
     */
    static final class Interceptor extends Named implements f_2 {
        Interceptor() {
            super(InterceptorKey.INSTANCE, "I");
        }
    }

    @Test
    public void contextsCombine() {
        Key keyA = new Key();
        Key keyB = new Key();
        Named a = new Named(keyA, "A");
        Named b = new Named(keyB, "B");
        // Combining with the empty context returns the element itself, in either direction.
        assertSame(a, a.c(EmptyContext.INSTANCE));
        assertSame(a, EmptyContext.INSTANCE.c(a));
        i_2 ab = a.c(b);
        assertEquals("[A, B]", ab.toString());
        assertSame(a, ab.k(keyA));
        assertNull(ab.k(new Key()));
        // i removes the element under a key, leaving b; with an unknown key it returns the same
        // context instance.
        assertSame(b, ab.i(keyA));
        assertSame(ab, ab.i(new Key()));
        // Combining in the reverse order gives an equal context with an equal hash code.
        assertEquals(ab, b.c(a));
        assertEquals(ab.hashCode(), b.c(a).hashCode());
        Named a2 = new Named(keyA, "A2");
        // Adding A2 under keyA replaces A and places the new element at the end: [B, A2].
        assertEquals("[B, A2]", ab.c(a2).toString());
        assertEquals("[A, B, I]", new Interceptor().c(a).c(b).toString());
        assertEquals("[A, B, I]", a.c(new Interceptor()).c(b).toString());
        Function2<Object, Object, Object> join = (acc, element) -> acc + "+" + element;
        // m folds from the initial value through the elements in printed order, "0" then A then B;
        // over the empty context it returns the initial value alone.
        assertEquals("0+A+B", ab.m("0", join));
        assertEquals("0", EmptyContext.INSTANCE.m("0", join));
        // Removing a single element's own key leaves the empty context instance.
        assertSame(EmptyContext.INSTANCE, a.i(keyA));
    }

    @Test
    public void optionalValueIsEmptyOrFull() {
        // The no-argument constructor builds an empty value whose get throws, while passing null
        // to the other constructor throws at once instead of building an empty value.
        assertFalse(new OptionalValue().isPresent());
        assertThrows(NoSuchElementException.class, () -> new OptionalValue().get());
        assertThrows(NullPointerException.class, () -> new OptionalValue(null));
        assertEquals("x", new OptionalValue("x").get());
    }
}
