/*
 * Holds a shared UTF-8 Charset constant, resolved once in the static initializer; the other
 * forName lookups there discard their results.
 */
package text;

import java.nio.charset.Charset;

public abstract class Charsets {
    public static final Charset UTF_8;

    static {
        Charset name = Charset.forName("UTF-8");
        UTF_8 = name;
        Charset.forName("UTF-16");
        Charset.forName("UTF-16BE");
        Charset.forName("UTF-16LE");
        Charset.forName("US-ASCII");
        Charset.forName("ISO-8859-1");
    }
}
