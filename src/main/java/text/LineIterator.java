/*
 * Walks a string line by line and returns each line without its break, where \n, \r and \r\n each
 * end a line. hasNext scans from position for the next break and caches what it finds, and next
 * returns that line and moves position past the break.
 */
package text;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator {
    public int state;
    public int position;
    public int lineEnd;
    public int nextStart;
    public final String text;

    public LineIterator(String string) {
        this.text = string;
    }

    // state: 0 = not computed yet, 1 = a line is ready, 2 = finished.
    // nextStart holds the length of the line break after the line, or -1 after the last line.
    @Override
    public final boolean hasNext() {
        int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        // nextStart becomes negative only after a line with no break has been returned, so nothing
        // is left.
        if (this.nextStart < 0) {
            this.state = 2;
            return false;
        }
        int end = this.text.length();
        int delimiterLength = -1;
        for (int n = this.position; n < this.text.length(); ++n) {
            char c = this.text.charAt(n);
            if (c == '\n' || c == '\r') {
                delimiterLength = (c == '\r' && n + 1 < this.text.length() && this.text.charAt(n + 1) == '\n') ? 2 : 1;
                end = n;
                break;
            }
        }
        this.state = 1;
        this.nextStart = delimiterLength;
        this.lineEnd = end;
        return true;
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 0;
        int n2 = this.lineEnd;
        int n3 = this.nextStart;
        int n4 = this.position;
        // Example: for "a\r\nb" the first line ends at 1 with a two-character break, so position
        // becomes 3; the last line then leaves nextStart at -1.
        this.position = n3 + n2;
        return this.text.subSequence(n4, n2).toString();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
