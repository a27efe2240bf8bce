package model;

import ru.melsano.cableselection.R;

/**
 * Mains systems: the phase voltage, the single- and three-phase voltages the estimator divides by,
 * and the toolbar icon that shows it.
 */
public enum Voltage {
    VOLTAGE_220(220, 220, 380, R.drawable.ic_voltage_220),
    VOLTAGE_110(110, 110, 190, R.drawable.ic_voltage_110);

    public final int voltageValue;
    public final int singlePhase;
    public final int threePhase;
    public final int iconRes;

    Voltage(int voltageValue, int singlePhase, int threePhase, int iconRes) {
        this.voltageValue = voltageValue;
        this.singlePhase = singlePhase;
        this.threePhase = threePhase;
        this.iconRes = iconRes;
    }
}
