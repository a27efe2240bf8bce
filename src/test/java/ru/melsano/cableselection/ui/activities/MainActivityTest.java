/*
 * Robolectric tests that start the main screen and the screens it opens, then check what a user
 * sees and what gets stored: titles, cards, banner ad units, the voltage toggle, the theme and
 * sound items, the back dialog and navigation intents. The helpers idle the main looper before
 * reading the list so its view holders are bound, and they draw drawables into a bitmap so colours
 * can be compared. Tests that recreate the activity use an ActivityController, so the new instance
 * starts from what the old one stored.
 */
package ru.melsano.cableselection.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.calc.CurrentFragment;
import app.calc.HelpFragment;
import app.calc.WelcomeFragment;
import core.AppInstance;
import ru.melsano.cableselection.R;
import theme.ThemePrefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private static RecyclerView list(Activity activity) {
        // Idling first lets pending layout run, so the list has view holders bound for lookups by
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.voltage_apparatus_recycler_view);
    }

    private static String label(RecyclerView list, int position) {
        // Returns the label of a bound card. It throws when the position has no view holder yet,
        // so callers get the list through list() first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.apparatusLabel)).getText().toString();
    }

    private static int centrePixel(Drawable drawable) {
        // Draws into a 48 × 48 bitmap and reads the centre pixel, which lets tests compare icon
        // tints in native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }

    private static String bannerUnit(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.ad_container);
        // Relies on the banner AdView being the first child of the ad container.
        return ((AdView) container.getChildAt(0)).getAdUnitId();
    }

    @Test
    public void startShowsTitleVoltageIconCardsAndBanner() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = list(activity);
        assertEquals("Cable Selection", activity.getSupportActionBar().getTitle());
        assertNotNull(activity.toolbar.getNavigationIcon());
        // Five cards are shown, and the first and last are pinned by their labels.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Cross-section by current", label(list, 0));
        assertEquals("About the app", label(list, 4));
        assertEquals("main-banner-unit", bannerUnit(activity));
        // The holder pane is absent in the default layout; the landscape test below is where it
        // appears.
        assertTrue(activity.findViewById(R.id.holder) == null);
    }

    @Test
    @Config(qualifiers = "land")
    public void wideLayoutShowsWelcomeBesideTheListAndCardsOpenThere() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView list = list(activity);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.holder)
                instanceof WelcomeFragment);
        // In the wide layout a card click puts CurrentFragment in the holder, retitles the bar and
        // starts no activity.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.holder)
                instanceof CurrentFragment);
        assertEquals("Current", activity.getSupportActionBar().getTitle());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // After recreation the fragment manager restores CurrentFragment in the holder instead of
        // showing the welcome fragment again.
        MainActivity recreated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recreated.getSupportFragmentManager().findFragmentById(R.id.holder)
                instanceof CurrentFragment);
    }

    @Test
    public void homeButtonTogglesVoltageStoresItAndSwapsIcons() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        list(activity);
        Drawable before = activity.toolbar.getNavigationIcon();
        // One home click stores 110 both in preferences under
        // PreferenceRepositoryImpl.current_voltage and in the repository, and swaps the navigation
        // icon; a second click goes back to 220.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(110, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("PreferenceRepositoryImpl.current_voltage", 0));
        assertEquals(110, AppInstance.instance.repository.getCurrentVoltage());
        assertTrue(before != activity.toolbar.getNavigationIcon());
        // Only the phase cards at indices 2 and 3 switch to 110 V icons, while the current card at
        // index 0 keeps its own icon.
        int[] icons = activity.mainFragment.adapter.apparatusIcons;
        assertEquals(R.drawable.ic_single_phase_110, icons[2]);
        assertEquals(R.drawable.ic_three_phase_110, icons[3]);
        assertEquals(R.drawable.ic_current, icons[0]);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(220, AppInstance.instance.repository.getCurrentVoltage());
        assertEquals(R.drawable.ic_single_phase_220, activity.getVoltageIcons()[2]);
    }

    @Test
    public void dayNightFlipsStoresAndRecreatesInTheDarkTheme() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView list = list(activity);
        // In the light theme the centre of the first card's icon is the orange 0xEF6C00.
        assertEquals(Color.rgb(0xEF, 0x6C, 0x00), centrePixel(
                ((android.widget.ImageView) list.findViewHolderForAdapterPosition(0).itemView
                        .findViewById(R.id.apparatusIcon)).getDrawable()));
        // The day/night item sets the static dark flag and the stored preference, and only the
        // recreated activity shows the dark primary colour and white icons.
        shadowOf(activity).clickMenuItem(R.id.dayNight);
        assertTrue(ThemePrefs.isDarkTheme);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("theme_preference", false));
        MainActivity recreated = controller.recreate().get();
        list = list(recreated);
        android.util.TypedValue value = new android.util.TypedValue();
        recreated.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        assertEquals(Color.parseColor("#263238"), value.data);
        assertEquals(Color.WHITE, centrePixel(
                ((android.widget.ImageView) list.findViewHolderForAdapterPosition(0).itemView
                        .findViewById(R.id.apparatusIcon)).getDrawable()));
        // The alpha bits are forced on before comparing, so only the RGB at the centre of the
        // navigation icon must be white.
        assertEquals(Color.WHITE, centrePixel(recreated.toolbar.getNavigationIcon()) | 0xFF000000);
    }

    @Test
    public void soundItemTogglesTheSettingAndTheMenu() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The sound title follows the stored setting, which starts on. Clicking the item stores
        // false, and after the idle the menu reads "Sound: off".
        assertEquals("Sound: on", activity.toolbar.getMenu().findItem(R.id.sound).getTitle());
        shadowOf(activity).clickMenuItem(R.id.sound);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("sound_preference", true));
        assertEquals("Sound: off", activity.toolbar.getMenu().findItem(R.id.sound).getTitle());
        // The day/night item must still be present once the menu is rebuilt.
        assertNotNull(activity.toolbar.getMenu().findItem(R.id.dayNight));
    }

    @Test
    public void infoOpensTheHelpScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.info);
        // The captured intent is used to build the help activity, so the test can check its
        // fragment, its own banner unit and the parent it names for up navigation.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityInfo.class.getName(), intent.getComponent().getClassName());
        ActivityInfo info = Robolectric.buildActivity(ActivityInfo.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof HelpFragment);
        assertEquals("info-banner-unit", bannerUnit(info));
        assertEquals(MainActivity.class.getName(),
                info.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Back opens a confirmation dialog instead of finishing at once. The looper is idled after
        // each button click so the dialog's work runs before isFinishing is read.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardOpensItsCalculatorScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Card 2 starts the calculator activity with its position in the options extra; a read of
        // -1 would mean the extra was missing.
        list(activity).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("options", -1));
        CountActivity count = Robolectric.buildActivity(CountActivity.class, intent).setup().get();
        // The calculator screen is built from that intent and is expected to take its title from
        // the option and show its own banner unit.
        assertEquals("Single-phase cable", count.getSupportActionBar().getTitle());
        assertEquals("count-banner-unit", bannerUnit(count));
    }
}
