/*
 * Calculator screen that takes voltage, power and length from three text fields. onCreate restores
 * the numbers from the arguments, and onCreateView refills each one that is nonzero. onViewCreated
 * maps each field to its layout in screen order for validateInputs and the error watchers.
 * onCalculate checks for blanks, digit caps and radio selections before passing the parsed values
 * to calculate in mode 1, which also yields a voltage drop. onPause saves the raw field text so
 * partial input survives.
 */
package app.calc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.LinkedHashMap;

import model.Voltage;
import ads.viewability.ViewabilityEstimator;
import ru.melsano.cableselection.R;

/**
 * A subclass of {@link BaseCalculatorFragment} that gets values from multiple inputs.
 */
public class MultiInputFragment extends BaseCalculatorFragment {

    public TextInputEditText voltageField;
    public TextInputEditText powerField;
    public TextInputEditText lengthField;
    /**
     * Parsed values. 0 means nothing was saved, so a saved zero is not refilled.
     */
    public int voltage;
    public int power;
    public int length;
    /**
     * Keys are the fields assigned in onCreateView, which runs before onViewCreated.
     */
    public LinkedHashMap fieldLayouts2;

    @Override
    public final void onPause() {
        // super captures the radio and spinner choices and pops the back stack before the text is
        // saved.
        super.onPause();
        Bundle bundle = new Bundle();
        String voltageValue = textOf(voltageField);
        String powerValue = textOf(powerField);
        String lengthValue = textOf(lengthField);
        // Raw text is saved rather than parsed numbers, so over-long input is kept and only
        // dropped when restored.
        ViewabilityEstimator.putStringOrNull(voltageValue, "voltage", bundle);
        ViewabilityEstimator.putStringOrNull(powerValue, "power", bundle);
        ViewabilityEstimator.putStringOrNull(lengthValue, "length", bundle);
        saveState(bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TextInputLayout voltageLayout = view.findViewById(R.id.voltage_layout),
                powerLayout = view.findViewById(R.id.power_layout),
                lengthLayout = view.findViewById(R.id.length_layout);
        // Order matters! Same as field order
        fieldLayouts2 = new LinkedHashMap();
        // Insertion order decides the error order and which field takes focus.
        fieldLayouts2.put(voltageField, voltageLayout);
        fieldLayouts2.put(powerField, powerLayout);
        fieldLayouts2.put(lengthField, lengthLayout);
        attachErrorWatchers(fieldLayouts2);
    }

    @Override
    public final int getLayoutResource() {
        // Inflate all the views
        return R.layout.fragment_current_wattage;
    }

    @Override
    public final void onCalculate() {
        // These are the values stripped from the input
        String voltage = textOf(voltageField);
        String power = textOf(powerField);
        String length = textOf(lengthField);
        // Caps of six, six and four characters keep Integer.parseInt within int range, since
        // 999999 fits. A seventh power digit gives the no_input_digits message instead.
        boolean voltageRequestFocus = voltage.length() > 6;
        boolean powerRequestFocus = power.length() > 6;
        boolean lengthRequestFocus = length.length() > 4;
        // Blanks are checked first, so an empty field takes precedence over an over-long one.
        if (validateInputs(fieldLayouts2)) showNoResult();
        else if (!voltageRequestFocus && !powerRequestFocus && !lengthRequestFocus) {
            int material;
            int laying;

            material = materialGroup.getCheckedRadioButtonId();
            laying = layingGroup.getCheckedRadioButtonId();
            // No need to check wire selection
            if (material != -1 && laying != -1) {
                this.voltage = Integer.parseInt(voltage);
                this.power = Integer.parseInt(power);
                this.length = Integer.parseInt(length);
                wireId = wireSpinner.
                        getSelectedItemPosition();
                boolean isAluminium = material == R.id.id_aluminium;
                boolean lay = (laying == R.id.radioEnclosed);
                ViewabilityEstimator estimator = new ViewabilityEstimator();
                estimator.isPrimary = isAluminium;
                estimator.isScaled = lay;
                estimator.formatType = wireId;
                // We are computing from voltage and length.
                estimator.pricingMode = 1;
                estimator.sizeProfile = Voltage.VOLTAGE_220;
                estimator.totalSamples = this.voltage;
                estimator.impressions = this.power;
                estimator.rateFactor = this.length;
                calculate(estimator);
            } else {
                showNoResult();
            }
        } else {
            answerText = getString(R.string.no_input_digits);
            answerCurrent = 0f;
            updateAnswerViews();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Retrieve stored voltage, power, and length values.
            String voltageString = args.getString("voltage");
            // Each value is saved as a string. null means nothing was saved; text over the caps is
            // dropped.
            if (voltageString == null || voltageString.length() > 6) {
                voltage = 0; // Unused by default.
            } else {
                // Uses the same caps as onCalculate, so a saved over-long string restores as 0 and
                // the field comes back empty.
                voltage = Integer.parseInt(voltageString);
            }
            String powerString = args.getString("power");
            if (powerString == null || powerString.length() > 6) {
                power = 0; // Unused by default.
            } else {
                power = Integer.parseInt(powerString);
            }
            String lengthString = args.getString("length");
            if (lengthString == null || lengthString.length() > 4) {
                length = 0; // Unused by default
            } else {
                length = Integer.parseInt(lengthString);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup group, Bundle bundle) {
        View view = super.onCreateView(inflater, group, bundle);
        // Retrieve saved numbers, if any
        voltageField = view.findViewById(R.id.voltage_text_field);
        // Zero is skipped, leaving the field blank.
        if (voltage != 0)
            voltageField.setText(Integer.toString(voltage));
        powerField = view.findViewById(R.id.power_text_field);
        if (power != 0)
            powerField.setText(Integer.toString(power));
        lengthField = view.findViewById(R.id.length_text_field);
        if (length != 0)
            lengthField.setText(Integer.toString(length));
        return view;
    }
}
