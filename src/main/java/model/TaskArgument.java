package model;

/**
 * The argument an ActionRunnable hands to its TaskCallback; its caller supplies it.
 */
public interface TaskArgument {
}
