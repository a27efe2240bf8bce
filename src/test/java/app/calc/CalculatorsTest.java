/*
 * Robolectric tests of CountActivity opened with an options extra: 0 is the current calculator, 1
 * the multi-input one, 2 and 3 single- and three-phase cable selection, 4 the about page. Each
 * test types into fields, clicks back_btn to calculate, drains the main looper and reads views;
 * recreate() checks which inputs, results and fragments survive a configuration change. NATIVE
 * graphics mode lets drawables render real pixels for the plug colour checks.
 */
package app.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import core.AppInstance;
import ru.melsano.cableselection.App;
import ru.melsano.cableselection.R;
import ru.melsano.cableselection.ui.activities.CountActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalculatorsTest {
    /**
     * Kept so recreate can rebuild the same activity that open started.
     */
    private ActivityController<CountActivity> controller;

    /**
     * setup runs the activity through create, start and resume; idle then lets work posted to the
     * main thread, such as fragment transactions, finish before any lookup.
     */
    private CountActivity open(int option) {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(CountActivity.class,
                new Intent(app, CountActivity.class).putExtra("options", option)).setup();
        idle();
        return controller.get();
    }

    /**
     * Robolectric's paused looper holds posted tasks until idled, so without this views can still
     * show stale values.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CountActivity recreate() {
        // The returned instance is new; callers must switch to it, as the old activity's views are
        // gone.
        CountActivity activity = controller.recreate().get();
        idle();
        return activity;
    }

    /**
     * The id is looked up in the whole window, so fields inside the shown fragment are found too.
     */
    private static void type(CountActivity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static String text(CountActivity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    private static void calculate(CountActivity activity) {
        // back_btn acts as the calculate button on these screens.
        activity.findViewById(R.id.back_btn).performClick();
        idle();
    }

    private CountActivity cable(int option, String power, String length) {
        CountActivity activity = open(option);
        type(activity, R.id.id_power, power);
        type(activity, R.id.id_input_length, length);
        calculate(activity);
        return activity;
    }

    /**
     * getError returns null when the layout shows no error.
     */
    private static CharSequence error(CountActivity activity, int layout) {
        return ((TextInputLayout) activity.findViewById(layout)).getError();
    }

    private static Fragment shown(CountActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Draws into a 96×96 ARGB bitmap and samples the pixel at (48, 48), so only the icon's middle
     * is compared.
     */
    private static int centrePixel(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 96, 96);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(48, 48);
    }

    @Test
    public void currentGivesCrossSectionAndDiameter() {
        CountActivity activity = open(0);
        assertEquals("Current", activity.getSupportActionBar().getTitle());
        type(activity, R.id.input_current_id, "20");
        calculate(activity);
        // 20 A is under the 21 A bound of 1.2 mm², shown as the standard 1.5 mm².
        assertEquals("1.5", text(activity, R.id.detail_value_1));
        // This mode fills the diameter field and leaves the drop field empty.
        assertEquals("1.4", text(activity, R.id.answer_value_5));
        assertEquals("", text(activity, R.id.answer_value_6));
    }

    @Test
    public void currentRejectsEmptyAndFourDigitInput() {
        CountActivity activity = open(0);
        // Calculating with the field empty sets the field error and the fill-in message.
        calculate(activity);
        assertEquals("Enter a value", error(activity, R.id.current_layout));
        assertEquals("Nothing to calculate: fill in every field.", text(activity, R.id.answer_view));
        type(activity, R.id.input_current_id, "1000");
        // Typing alone clears the error, before any new calculation.
        assertNull(error(activity, R.id.current_layout));
        calculate(activity);
        // 1000 A passes the input checks but fits no table, so the result field stays empty.
        assertEquals("No cable in the tables fits this load.", text(activity, R.id.answer_view));
        assertEquals("", text(activity, R.id.detail_value_1));
        // An 11-digit value is gone from the field after recreation.
        type(activity, R.id.input_current_id, "12345678901");
        activity = recreate();
        assertEquals("", text(activity, R.id.input_current_id));
        type(activity, R.id.input_current_id, "20");
        ((RadioGroup) activity.findViewById(R.id.group_material)).clearCheck();
        calculate(activity);
        assertEquals("Nothing to calculate: fill in every field.", text(activity, R.id.answer_view));
    }

    @Test
    public void multiInputGivesCrossSectionDiameterAndDrop() {
        CountActivity activity = open(1);
        type(activity, R.id.voltage_text_field, "220");
        type(activity, R.id.power_text_field, "2200");
        type(activity, R.id.length_text_field, "10");
        calculate(activity);
        // 2200 W at 220 V is 10 A; a drop of 3.6 V over 10 m is a tenth of the 36 V the estimator
        // test states for 10 A over 100 m on 0.5 mm².
        assertEquals("0.5", text(activity, R.id.detail_value_1));
        assertEquals("0.8", text(activity, R.id.answer_value_5));
        assertEquals("3.6", text(activity, R.id.answer_value_6));
    }

    @Test
    public void multiInputRejectsEmptyAndOverlongFields() {
        CountActivity activity = open(1);
        type(activity, R.id.voltage_text_field, "220");
        // Only the empty fields get errors; the filled voltage field has none.
        calculate(activity);
        assertNull(error(activity, R.id.voltage_layout));
        assertEquals("Enter a value", error(activity, R.id.power_layout));
        assertEquals("Enter a value", error(activity, R.id.length_layout));
        // A 7-digit power with the other fields valid gives the too-many-digits message instead of
        // a result.
        type(activity, R.id.power_text_field, "1234567");
        type(activity, R.id.length_text_field, "10");
        calculate(activity);
        assertEquals("A value has too many digits.", text(activity, R.id.answer_view));
        type(activity, R.id.power_text_field, "12345678901");
        // After recreation the overlong power is cleared while the voltage typed earlier remains.
        activity = recreate();
        assertEquals("", text(activity, R.id.power_text_field));
        assertEquals("220", text(activity, R.id.voltage_text_field));
        type(activity, R.id.power_text_field, "2200");
        ((RadioGroup) activity.findViewById(R.id.group_laying)).clearCheck();
        calculate(activity);
        assertEquals("Nothing to calculate: fill in every field.", text(activity, R.id.answer_view));
    }

    @Test
    public void singlePhaseCableOpensItsApparatusAndBackReturns() {
        CountActivity activity = cable(2, "2000", "20");
        assertEquals("0.5", text(activity, R.id.detail_value_1));
        assertEquals("6.5", text(activity, R.id.answer_value_6));
        // The apparatus button uses the clear_button id and is visible after a successful
        // selection.
        View apparatusButton = activity.findViewById(R.id.clear_button);
        assertEquals(View.VISIBLE, apparatusButton.getVisibility());
        apparatusButton.performClick();
        idle();
        // The apparatus page is what fragment_container shows, while the calculator fragment is
        // only hidden, so back can show it again with its inputs.
        assertTrue(shown(activity) instanceof ApparatusFragment);
        assertTrue(activity.fragment.isHidden());
        assertEquals("B16", text(activity, R.id.b_view));
        assertEquals("D16", text(activity, R.id.d_view));
        assertEquals("16 10mA", text(activity, R.id.switch_view));
        assertEquals("16 30mA", text(activity, R.id.fuse_view));
        // Single phase gives a plug drawn in this blue at its centre.
        assertEquals(Color.rgb(0x15, 0x65, 0xC0), centrePixel(
                ((ImageView) activity.findViewById(R.id.image_us_plug)).getDrawable()));
        // Back through the dispatcher closes the apparatus page and shows the calculator again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof CableSelectionFragment);
        assertTrue(activity.fragment.isVisible());
    }

    @Test
    public void threePhaseCableGivesItsRatingsAndPlug() {
        CountActivity activity = cable(3, "10000", "50");
        assertEquals("0.75", text(activity, R.id.detail_value_1));
        activity.findViewById(R.id.clear_button).performClick();
        idle();
        assertEquals("B20", text(activity, R.id.b_view));
        assertEquals("25 30mA", text(activity, R.id.switch_view));
        // Three phase gives a red plug instead of the blue single-phase one.
        assertEquals(Color.rgb(0xC6, 0x28, 0x28), centrePixel(
                ((ImageView) activity.findViewById(R.id.image_us_plug)).getDrawable()));
    }

    @Test
    public void cableSelectionUsesTheStored110Volts() {
        App app = (App) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the new AppInstance reads 110 into
        // ColorResolver.currentVoltage at once through its repository.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("PreferenceRepositoryImpl.current_voltage", 110).commit();
        AppInstance.instance = new AppInstance(app);
        CountActivity activity = cable(2, "2000", "20");
        // Twice the current of 220 V: 19 A needs 1.2 mm², shown as 1.5.
        assertEquals("1.5", text(activity, R.id.detail_value_1));
    }

    @Test
    public void cableSelectionErrors() {
        CountActivity activity = open(2);
        type(activity, R.id.id_input_length, "20");
        calculate(activity);
        // The power error sits on the id_power_tv layout, not on the field itself.
        assertEquals("Enter a value", error(activity, R.id.id_power_tv));
        type(activity, R.id.id_power, "1234567");
        calculate(activity);
        // Power and length have separate digit limits, both named in this message.
        assertEquals("Power takes at most 6 digits and length at most 4.",
                text(activity, R.id.answer_view));
        type(activity, R.id.id_power, "999999");
        calculate(activity);
        // 999999 fits the digit limit but exceeds the tables, and the apparatus button is then
        // hidden.
        assertEquals("The load is beyond the largest cross-section in the tables.",
                text(activity, R.id.answer_view));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.clear_button).getVisibility());
        type(activity, R.id.id_power, "12345678901");
        activity = recreate();
        assertEquals("", text(activity, R.id.id_power));
        assertEquals("20", text(activity, R.id.id_input_length));
        type(activity, R.id.id_power, "2000");
        ((RadioGroup) activity.findViewById(R.id.group_material)).clearCheck();
        calculate(activity);
        // With no material chosen the result field stays empty.
        assertEquals("", text(activity, R.id.detail_value_1));
    }

    @Test
    public void aboutShows() {
        CountActivity activity = open(4);
        assertEquals("About", activity.getSupportActionBar().getTitle());
        assertTrue(shown(activity) instanceof AboutFragment);
    }

    @Test
    public void calculatorStateSurvivesRecreation() {
        // Choosing aluminium checks that the radio state survives along with the input and the
        // result.
        CountActivity activity = open(0);
        type(activity, R.id.input_current_id, "20");
        ((RadioGroup) activity.findViewById(R.id.group_material)).check(R.id.id_aluminium);
        calculate(activity);
        String result = text(activity, R.id.detail_value_1);
        activity = recreate();
        assertEquals("20", text(activity, R.id.input_current_id));
        assertEquals(result, text(activity, R.id.detail_value_1));
        assertEquals(R.id.id_aluminium,
                ((RadioGroup) activity.findViewById(R.id.group_material)).getCheckedRadioButtonId());
    }

    @Test
    public void openApparatusComesBackAfterRecreation() {
        CountActivity activity = cable(3, "10000", "50");
        activity.findViewById(R.id.clear_button).performClick();
        idle();
        // Recreation restores the apparatus page itself, and the calculator's power field can
        // still be found by id.
        activity = recreate();
        assertTrue(shown(activity) instanceof ApparatusFragment);
        assertEquals("B20", text(activity, R.id.b_view));
        assertEquals("10000", text(activity, R.id.id_power));
    }
}
