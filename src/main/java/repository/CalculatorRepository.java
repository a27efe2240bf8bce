package repository;

import android.content.Context;
import android.preference.PreferenceManager;

import util.ColorResolver;

/**
 * Holds the mains voltage the calculators use. Made with a context it loads the stored voltage;
 * made with an owner it only carries that owner to a card click.
 */
public final class CalculatorRepository {
    public final Context context;
    public final Object owner;

    public CalculatorRepository(Context context) {
        this.context = context;
        this.owner = null;
        ColorResolver.currentVoltage = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("PreferenceRepositoryImpl.current_voltage", 220);
    }

    public CalculatorRepository(Object owner, int kind) {
        this.context = null;
        this.owner = owner;
    }

    public int getCurrentVoltage() {
        return ColorResolver.currentVoltage;
    }
}
