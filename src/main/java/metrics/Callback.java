package metrics;

/**
 * Work a draw listener's caller hands in, posted to the main thread.
 */
public interface Callback extends Runnable {
}
