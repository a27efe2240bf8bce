/*
 * Runs the main screen: a list fragment sits in the fragment container, and when the layout has a
 * holder view, showFragment fills it with the screen for the current option. The home button
 * toggles the working voltage between 220 and 110, stores the new value, swaps the toolbar icon
 * and refreshes the two voltage-dependent list icons. Another menu item flips the dark theme and
 * recreates the activity. The option and any fragment-saved bundle are written on save and read
 * back in onCreate, and back presses go through an exit dialog callback.
 */
package ru.melsano.cableselection.ui.activities;

import repository.CalculatorRepository;

import callbacks.CalculatorCallbacks;

import app.calc.MainPageListener;

import app.dialog.BaseAdActivity;
import app.dialog.ExitDialogCallback;

import app.calc.AboutFragment;
import app.calc.ApparatusListFragment;
import app.calc.CableSelectionFragment;
import app.calc.CurrentFragment;
import app.calc.MultiInputFragment;
import app.calc.WelcomeFragment;

import core.AppInstance;
import model.Voltage;
import theme.ThemePrefs;
import util.ColorResolver;
import helpers.MenuHelper;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.ActionBar;

import com.google.firebase.analytics.FirebaseAnalytics;

import ru.melsano.cableselection.R;

public class MainActivity extends BaseAdActivity implements MainPageListener, CalculatorCallbacks {
    /**
     * Shared calculator repository taken from AppInstance in onCreate; the voltage read from it
     * drives both the toolbar icon and the list icons.
     */
    public CalculatorRepository settings;
    /**
     * Set only when onCreate adds the list fragment itself; after a restore it stays null until
     * the home handler finds the fragment in the container.
     */
    public ApparatusListFragment mainFragment;
    public Toolbar toolbar;

    @Override
    public final int getMenuResIdEnabled() {
        return R.menu.menu_main;
    }

    @Override
    public final int getMenuResIdDisabled() {
        return R.menu.menu_main_disabled;
    }

    @Override
    public final String getAdUnitId() {
        return getString(R.string.main_ad_unit_id);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Bundle handed in by a fragment through saveFragmentState, kept across recreation under
     * "fragmentSave" and given to the next calculator fragment that showFragment makes.
     */
    public Bundle savedFragmentState;
    /**
     * Screen selector for showFragment: 0 to 4 pick a calculator or the about screen, and 10 picks
     * the welcome page with the app title.
     */
    public int option;


    @Override
    public final void saveFragmentState(Bundle state) {
        savedFragmentState = state;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppInstance appInstance = AppInstance.instance;
        CalculatorRepository repository = appInstance.repository;
        settings = repository;

        ActionBar actionBar = setupToolbar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The toolbar must be looked up before updateToolbarIcon runs, because that method sets
        // its navigation icon.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        updateToolbarIcon();

        FirebaseAnalytics.getInstance(this);
        if (savedInstanceState == null) {
            option = 10;// default main page option
        } else { // если восстановление из памяти
            option = savedInstanceState.getInt("option");
            savedFragmentState = savedInstanceState.getBundle("fragmentSave");
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // On restore the fragment manager has already re-added the list fragment, so a new one is
        // added only when the container is empty.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {

            mainFragment = new ApparatusListFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(R.id.fragment_container, mainFragment);
            transaction.commit();
        }
        //  если уже был фрагмент, то все равно надо в onCreate создать!!!
        if (findViewById(R.id.holder) != null) {
            showFragment();
        }

        // Registered with this activity as lifecycle owner, so back presses reach the exit dialog
        // callback.
        getOnBackPressedDispatcher().addCallback(this, new ExitDialogCallback(this, this));
    }

    /**
     * Puts a new fragment for option into the holder. Only calculator screens receive saved state, which is
     * then cleared.
     */
    public final void showFragment() {
        String title;
        if (option == 10) {
            title = getResources().getString(R.string.title);
        } else {
            title = getResources().getStringArray(R.array.menu)[option];
        }
        getSupportActionBar().setTitle(title);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Options 0 to 3 use the bundle once as fragment arguments; option 4 and the default
        // branch ignore it, so it stays for the next save.
        boolean isRestored = savedFragmentState != null;
        switch (option) {
            case 0: // Current
                CurrentFragment fragmentCurrent = new CurrentFragment();
                if (isRestored) {
                    fragmentCurrent.setArguments(savedFragmentState);
                    savedFragmentState = null;
                }
                transaction.replace(R.id.holder, fragmentCurrent);
                transaction.commit();
                break;
            case 1: // Multi Input
                MultiInputFragment fragmentMultiInput = new MultiInputFragment();
                if (isRestored) {
                    fragmentMultiInput.setArguments(savedFragmentState);
                    savedFragmentState = null;
                }
                transaction.replace(R.id.holder, fragmentMultiInput);
                transaction.commit();
                break;
            case 2:
            case 3:
                CableSelectionFragment fragmentCableSelection = new CableSelectionFragment();
                if (isRestored) {
                    fragmentCableSelection.setArguments(savedFragmentState);
                    savedFragmentState = null;
                }
                transaction.replace(R.id.holder, fragmentCableSelection);
                transaction.commit();
                // Set after commit, which only schedules the transaction, so cableType is already
                // 2 or 3 when the fragment is attached.
                fragmentCableSelection.cableType = option;
                break;
            case 4: // About
                AboutFragment fragmentAbout = new AboutFragment();
                transaction.replace(R.id.holder, fragmentAbout);
                transaction.commit();
                break;
            // Option 10, the default main page, lands here, as does any other unlisted value.
            default:
                WelcomeFragment fragmentWelcome = new WelcomeFragment();
                transaction.replace(R.id.holder, fragmentWelcome);
                transaction.commit();
                break;
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.sound:
                MenuHelper.handleMenuItem(this, findViewById(R.id.dummy));
                return true;
            // The home button carries the voltage icon, so pressing it toggles the voltage instead
            // of navigating up.
            case android.R.id.home:
                // Switch between 220 V and 110 V and store the choice
                int newVoltage = (settings.getCurrentVoltage() == 220) ? 110 : 220;
                // Both the static voltage in ColorResolver and the stored preference get the new
                // value: a current 220 becomes 110, and 110 or any other value becomes 220.
                ColorResolver.currentVoltage = newVoltage;
                // The preference is saved with apply, in the default preferences of the
                // repository's context.
                PreferenceManager.getDefaultSharedPreferences(settings.context).edit().putInt("PreferenceRepositoryImpl.current_voltage", newVoltage).apply();
                settings.getCurrentVoltage();
                updateToolbarIcon();

                if (mainFragment != null) {
                    // The list adapter gets a fresh five-entry icon array built from the new
                    // voltage.
                    int[] updatedIcons = ((MainActivity) mainFragment.listener).getVoltageIcons();
                    mainFragment.adapter.apparatusIcons = updatedIcons;
                    // Only positions 2 and 3 are refreshed, matching the two voltage-dependent
                    // entries from getVoltageIcons.
                    mainFragment.adapter.notifyItemChanged(2);
                    mainFragment.adapter.notifyItemChanged(3);
                } else {
                    // After a restore mainFragment is null, so the list fragment is looked up in
                    // the container and cached before its icons are refreshed the same way.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment instanceof ApparatusListFragment) {
                        mainFragment = (ApparatusListFragment) fragment;
                        int[] updatedIcons = ((MainActivity) mainFragment.listener).getVoltageIcons();
                        mainFragment.adapter.apparatusIcons = updatedIcons;
                        mainFragment.adapter.notifyItemChanged(2);
                        mainFragment.adapter.notifyItemChanged(3);
                    }
                }

                return true;
            case R.id.info:
                Intent intent = new Intent(this, ActivityInfo.class);
                startActivity(intent);
                return true;
            case R.id.dayNight:
                // The dark-theme flag is flipped in memory and in preferences, then recreate
                // rebuilds the activity so the theme takes effect; the option and saved state
                // carry over through onSaveInstanceState.
                boolean newTheme = !ThemePrefs.isDarkTheme;
                ThemePrefs.isDarkTheme = newTheme;
                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("theme_preference",
                        ThemePrefs.isDarkTheme).apply();
                recreate();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("option", option);
        outState.putBundle("fragmentSave",savedFragmentState);
    }

    /**
     * Builds the five list icons in list order: current, multi input, the two phase icons and
     * about. Only positions 2 and 3 depend on voltage: a current voltage of 110 picks the 110
     * drawables, and any other value picks the 220 ones.
     */
    public final int[] getVoltageIcons() {

        int imageInsulationRes;
        int imageInfoRes;
        if (settings.getCurrentVoltage() == 110) {
            imageInsulationRes = R.drawable.ic_single_phase_110;
            imageInfoRes = R.drawable.ic_three_phase_110;

        } else {
            imageInsulationRes = R.drawable.ic_single_phase_220;
            imageInfoRes = R.drawable.ic_three_phase_220;
        }

        return new int[]{
                R.drawable.ic_current,
                R.drawable.ic_multi_input,
                imageInsulationRes,
                imageInfoRes,
                R.drawable.ic_about
        };
    }

    /**
     * Picks the Voltage constant whose voltageValue equals the repository's voltage, falling back
     * to VOLTAGE_220 when none matches, and puts its theme-tinted icon on the toolbar. For
     * example, a voltage of 110 uses the constant whose voltageValue is 110, if there is one.
     */
    public final void updateToolbarIcon() {
        int currentVoltage = settings.getCurrentVoltage();
        Voltage voltage = Voltage.VOLTAGE_220; // 220V by default

        for (Voltage voltageType : Voltage.values()) {
            if (voltageType.voltageValue == currentVoltage) {
                voltage = voltageType;
                break;
            }
        }

        Drawable icon = ContextCompat.getDrawable(this, voltage.iconRes);
        ThemePrefs.tintForTheme(icon);  // Окрашиваем по текущей теме

        toolbar.setNavigationIcon(icon);
    }
}
