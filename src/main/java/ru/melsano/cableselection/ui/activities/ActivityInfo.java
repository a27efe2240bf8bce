/*
 * Shows the help screen: once the base activity is set up, it turns on the toolbar's up arrow and
 * places a fresh HelpFragment in the fragment container. It also handles the sound menu item and
 * gives the base class its enabled and disabled menu resources and its ad unit id.
 */
package ru.melsano.cableselection.ui.activities;

import app.calc.HelpFragment;

import app.dialog.BaseAdActivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.ActionBar;

import helpers.MenuHelper;

import ru.melsano.cableselection.R;

public class ActivityInfo extends BaseAdActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupToolbar can return null, so setDisplayHomeAsUpEnabled is only called when there is a result.
        ActionBar actionBar = setupToolbar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Any fragment findFragmentById finds in the container is removed in its own transaction before HelpFragment
        // is added. This runs on every create, restores included.
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, new HelpFragment());
        transaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The sound item is handled here and consumed by returning true; every other item falls
        // through to the base class.
        if (item.getItemId() == R.id.sound) {
            MenuHelper.handleMenuItem(this, findViewById(R.id.dummy));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This override and the next each give the base class one menu resource; the base class
     * decides which one to inflate.
     */
    @Override
    public final int getMenuResIdEnabled() {
        return R.menu.menu;
    }

    @Override
    public final int getMenuResIdDisabled() {
        return R.menu.menu_disabled;
    }

    @Override
    public final String getAdUnitId() {
        return getString(R.string.info_ad_unit_id);
    }
}
