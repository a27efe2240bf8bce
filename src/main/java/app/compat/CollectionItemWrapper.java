package app.compat;

/**
 * Wraps a collection item's accessibility info; NodeInfoHelper hands out an empty one.
 */
public final class CollectionItemWrapper {
}
