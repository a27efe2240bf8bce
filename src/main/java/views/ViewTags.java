package views;

import java.util.WeakHashMap;

/**
 * Tags kept for views without holding on to them.
 */
public final class ViewTags {
    public static final WeakHashMap tagMap = new WeakHashMap();
}
