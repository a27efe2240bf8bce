/*
 * Hosts one calculator screen, chosen by an integer option that comes from the launching intent's
 * "options" extra on a fresh start or from the saved bundle on restore. onCreate empties the
 * fragment container and adds the matching fragment. If a fragment handed back a state bundle
 * through saveFragmentState, that bundle goes to the new fragment. onSaveInstanceState writes out
 * the option and that bundle, so a screen's inputs survive the activity being recreated. The sound
 * and info menu items are handled here, and the base class gets its menus and ad unit id from this
 * class.
 */
package ru.melsano.cableselection.ui.activities;

import callbacks.CalculatorCallbacks;

import app.dialog.BaseAdActivity;

import app.calc.AboutFragment;
import app.calc.CableSelectionFragment;
import app.calc.CurrentFragment;
import app.calc.MultiInputFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.ActionBar;

import helpers.MenuHelper;

import ru.melsano.cableselection.R;

public class CountActivity extends BaseAdActivity implements CalculatorCallbacks {
    /**
     * Set by a fragment through saveFragmentState and read back from "fragmentSave" when the
     * activity is recreated.
     */
    public Bundle savedFragmentState;
    public Fragment fragment;
    /**
     * Selects the screen: 0 is current, 1 is multi input, 2 and 3 are cable selection and anything
     * else is the about screen; it also indexes R.array.menu for the title.
     */
    public int option;

    @Override
    public final void saveFragmentState(Bundle state) {
        savedFragmentState = state;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();
        if (savedInstanceState == null) {
            // A missing extra gives 0, the current screen.
            option = getIntent().getIntExtra("options", 0);
        } else { // если восстановление из памяти
            option = savedInstanceState.getInt("option");
            savedFragmentState = savedInstanceState.getBundle("fragmentSave");
        }
        String title = getResources().getStringArray(R.array.menu)[option];
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();

        fragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each calculator branch passes the bundle to its new fragment as arguments and then nulls
        // the field, so one saved state is used only once.
        boolean isRestored = savedFragmentState != null;
        switch (option) {
            case 0: // Current
                fragment = new CurrentFragment();
                if (isRestored) {
                    fragment.setArguments(savedFragmentState);
                    savedFragmentState = null;
                }
                transaction.add(R.id.fragment_container, fragment);
                transaction.commit();
                break;
            case 1: // Multi Input
                fragment = new MultiInputFragment();
                if (isRestored) {
                    fragment.setArguments(savedFragmentState);
                    savedFragmentState = null;
                }
                transaction.add(R.id.fragment_container, fragment);
                transaction.commit();
                break;
            case 2:
            case 3:
                fragment = new CableSelectionFragment();
                if (isRestored) {
                    fragment.setArguments(savedFragmentState);
                    savedFragmentState = null;
                }
                transaction.add(R.id.fragment_container, fragment);
                transaction.commit();
                // Options 2 and 3 share one fragment class, and the option itself is stored as
                // cableType; because commit only schedules the transaction, the field is set
                // before the fragment is attached.
                CableSelectionFragment fragmentCableSelection = (CableSelectionFragment) fragment;
                fragmentCableSelection.cableType = option;
                break;
            default:
                transaction.add(R.id.fragment_container, new AboutFragment());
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
            case R.id.info:
                Intent intent = new Intent(this, ActivityInfo.class);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("option", option);
        // Writes null under "fragmentSave" when the bundle has already been handed on and no
        // fragment has saved again since.
        outState.putBundle("fragmentSave",savedFragmentState);
    }

    @Override
    public final int getMenuResIdEnabled() {
        return R.menu.menu_count;
    }

    @Override
    public final int getMenuResIdDisabled() {
        return R.menu.menu_count_disabled;
    }

    @Override
    public final String getAdUnitId() {
        return getString(R.string.count_ad_unit_id);
    }
}
