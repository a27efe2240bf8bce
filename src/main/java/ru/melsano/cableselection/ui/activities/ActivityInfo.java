package ru.melsano.cableselection.ui.activities;

import app.calc.HelpFragment;

import app.dialog.BaseAdActivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.I_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.p_2;

import c3.u0_2;

import helpers.MenuHelper;

import ru.melsano.cableselection.R;

/**
 * Help screen: shows a new HelpFragment in fragment_container, with its own menus and ad unit.
 */
public class ActivityInfo extends BaseAdActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupToolbar can return null, so J is only called when there is a result.
        u0_2 actionBar = setupToolbar();
        if (actionBar != null) {
            actionBar.J(true);
        }
        I_2 fragmentManager = m();

        // Any fragment z finds in the container is passed to g in its own a_2 before HelpFragment
        // is added. This runs on every create, restores included.
        p_2 fragment = fragmentManager.z(R.id.fragment_container);
        if (fragment != null) {
            a_2 transaction = new a_2(fragmentManager);
            transaction.g(fragment);
            transaction.d(false);
        }

        a_2 transaction = new a_2(fragmentManager);
        transaction.e(R.id.fragment_container, new HelpFragment(), null, 1);
        transaction.d(false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the sound item is handled here; every other item goes to the base class.
        if (item.getItemId() == R.id.sound) {
            MenuHelper.handleMenuItem(this, findViewById(R.id.dummy));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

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
