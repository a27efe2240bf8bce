package app.calc;

/**
 * Marks the host of the apparatus list.
 */
public interface MainPageListener {
}
