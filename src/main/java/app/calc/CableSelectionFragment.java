/*
 * Cable selection calculator: it reads the power and length inputs plus the material, laying and
 * wire choices, runs them through a ViewabilityEstimator and shows the result. The computed count
 * decides whether clearButton is shown. onPause saves the input texts and apparatus_current under
 * the keys that onCreate reads from the arguments, and both apply the same caps of 6 and 4
 * characters. onAttach picks up the app repository for the voltage setting and onDetach releases
 * it. onCreateView finds the inputs before onViewCreated builds the input-to-layout map used for
 * validation.
 */
package app.calc;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.metrics.Trace;

import ads.viewability.ViewabilityEstimator;
import core.AppInstance;
import repository.CalculatorRepository;
import android.content.Context;
import perf.PerfTracer;
import ru.melsano.cableselection.R;
import model.Voltage;

import java.util.LinkedHashMap;

public class CableSelectionFragment extends BaseCalculatorFragment {
    /**
     * power and length hold the last parsed or restored inputs, with 0 meaning none;
     * apparatusCurrent is the estimator's last count; cableType becomes the estimator's
     * pricingMode, and the value 3 sets the openApparatus flag.
     */
    public int power, length, apparatusCurrent, cableType;
    public EditText powerInput, lengthInput;
    public LinkedHashMap<EditText, TextInputLayout> inputLayouts;
    /**
     * Holds the repository from AppInstance while attached and is null otherwise, in which case
     * onCalculate keeps 220 V.
     */
    public CalculatorRepository settings;

    @Override
    public final int getLayoutResource() {
        return R.layout.cable_selection_fragment;
    }

    @Override
    public final void onCalculate() {
        String strPower = powerInput.getText().toString();
        String strLength = lengthInput.getText().toString();
        // The caps keep the parsed values within int range, at most six characters for power and
        // four for length, so "1234567" trips the power cap.
        boolean powerExceedsLimit = strPower.length() > 6;
        boolean lengthExceedsLimit = strLength.length() > 4;
        // When validateInputs reports true, the results are cleared and hidden before the length
        // caps are considered.
        if (validateInputs(inputLayouts)) {
            clearResults();
            hideResult();
            return;
        } else if (powerExceedsLimit || lengthExceedsLimit) {
            // An over-long input shows parametersError with a zero current instead of a result.
            answerText = getString(R.string.parametersError);
            hideResult();
            answerCurrent = 0f;
            updateAnswerViews();
            return;
        }
        int matId = materialGroup.getCheckedRadioButtonId();
        int layId = layingGroup.getCheckedRadioButtonId();
        // Both radio groups must report an id; the no-selection id -1 in either stops here with the
        // results cleared.
        if (matId == -1 || layId == -1) {
            clearResults();
            return;
        }
        power = Integer.parseInt(powerInput.getText().toString());
        length = Integer.parseInt(lengthInput.getText().toString());
        wireId = wireSpinner.getSelectedItemPosition();
        boolean inAluminium = matId == R.id.id_aluminium;
        boolean inEnclosed = layId == R.id.radioEnclosed;
        // The trace starts after every early return, so each started trace reaches the stop call
        // at the end.
        Trace trace = PerfTracer.start("calculate with apparatus duration");
        ViewabilityEstimator estimator = new ViewabilityEstimator();
        estimator.isPrimary = inAluminium;
        estimator.isScaled = inEnclosed;
        estimator.formatType = wireId;
        estimator.pricingMode = cableType;
        // 220 V is the default and changes below only when settings is present; a repository
        // voltage of 110 selects VOLTAGE_110 and any other value VOLTAGE_220.
        estimator.sizeProfile = Voltage.VOLTAGE_220;
        estimator.impressions = power;
        estimator.rateFactor = length;
        if (settings != null) {
            estimator.sizeProfile = settings.getCurrentVoltage() == 110 ? Voltage.VOLTAGE_110 : Voltage.VOLTAGE_220;
        }
        float viewability = estimator.estimate();
        int productCount = estimator.scaledCount(estimator.impressions);
        // With cableType 0 the drop is reported as 0; any other value takes lastEstimate from the
        // estimate call just made, so this line must follow estimate().
        this.answerDrop = estimator.pricingMode == 0 ? 0 : estimator.lastEstimate;
        // A zero estimate is reported with crossSectionAreaError and a zero current; otherwise the
        // value and count are published and the count drives clearButton.
        if (viewability == 0) {
            this.answerText = getString(R.string.crossSectionAreaError);
            answerCurrent = 0;
            hideResult();
            updateAnswerViews();
        } else {
            this.answerCurrent = viewability;
            updateAnswerViews();
            apparatusCurrent = productCount;
            updateResultVisibility(productCount);
        }
        trace.stop();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys and text over the caps restore as 0, which onCreateView then leaves as empty
        // fields.
        BaseBundle args = getArguments();
        if (args != null) {
            String strPower = args.getString("power");
            power = strPower == null || strPower.length() > 6 ? 0 : Integer.parseInt(strPower);
            String strLength = args.getString("length");
            length = strLength == null || strLength.length() > 4 ? 0 : Integer.parseInt(strLength);
            apparatusCurrent = args.getInt("apparatus_current");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        powerInput = view.findViewById(R.id.id_power);
        // A stored 0 leaves the field empty instead of showing "0".
        if (power != 0) powerInput.setText(Integer.toString(power));
        lengthInput = view.findViewById(R.id.id_input_length);
        if (length != 0) lengthInput.setText(Integer.toString(length));

        clearButton.setOnClickListener(new ClickHandler(this, 1));
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TextInputLayout tilPower = view.findViewById(R.id.id_power_tv);
        TextInputLayout tilLength = view.findViewById(R.id.id_tv_length);
        // Insertion order puts power before length. powerInput and lengthInput must already have
        // been found in onCreateView.
        inputLayouts = new LinkedHashMap<>();
        inputLayouts.put(powerInput, tilPower);
        inputLayouts.put(lengthInput, tilLength);
        attachErrorWatchers(inputLayouts);
    }

    public final void hideResult() {
        // Returns early when clearButton is already invisible, so the disappearing animation is
        // not replayed.
        if (clearButton.getVisibility() == View.INVISIBLE) return;
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.disappearing);
        clearButton.startAnimation(anim);
        clearButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        settings = null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        settings = AppInstance.instance.repository;
    }

    @Override
    public final void onPause() {
        super.onPause();
        Bundle bundle = new Bundle();
        String inputPower = powerInput.getText().toString();
        String inputLength = lengthInput.getText().toString();
        ViewabilityEstimator.putStringOrNull(inputPower, "power", bundle);
        ViewabilityEstimator.putStringOrNull(inputLength, "length", bundle);
        bundle.putInt("apparatus_current", apparatusCurrent);
        // apparatus_current is saved even when it is 0.
        saveState(bundle);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restores clearButton from the saved count; a count of 0 leaves it as laid out.
        if (apparatusCurrent != 0) updateResultVisibility(apparatusCurrent);
        if (threePhase) {
            // cableType 3 passes true to openApparatus, and any other type passes false.
            openApparatus(apparatusCurrent, cableType == 3);
        }
    }

    public final void updateResultVisibility(int currentApparatusValue) {
        // Counts below 78 show clearButton with the appearing animation, skipped when it is
        // already visible; 78 and above hide it, so 77 shows and 78 hides.
        if (currentApparatusValue < 78) {
            if (clearButton.getVisibility() == View.VISIBLE) return;
            clearButton.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.appearing);
            clearButton.startAnimation(anim);
        } else {
            hideResult();
        }
    }
}
