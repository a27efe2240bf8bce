package callbacks;

import android.os.Bundle;

/**
 * Implemented by the hosts of calculator screens, which keep the state a calculator saves.
 */
public interface CalculatorCallbacks {
    void saveFragmentState(Bundle state);
}
