/*
 * Subclasses name a layout, two menu resources and an ad unit id; onCreate applies the ThemePrefs
 * theme, sets the layout and loads a new banner into ad_container, and the menu chosen follows the
 * stored sound setting.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import helpers.MenuHelper;
import ru.melsano.cableselection.R;
import theme.ThemePrefs;

/**
 * Shell of every screen: the theme in force, the layout, the toolbar, the menu that matches the
 * sound setting, and a banner for the screen's own ad unit.
 */
public abstract class BaseAdActivity extends AppCompatActivity {
    public abstract int getMenuResIdEnabled();

    public abstract int getMenuResIdDisabled();

    public abstract String getAdUnitId();

    /**
     * Any replacement layout needs views with the ids ad_container and toolbar, since onCreate and
     * setupToolbar look them up.
     */
    public int getLayoutResId() {
        return R.layout.activity_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, or the views inflate
        // with the default style.
        setTheme(ThemePrefs.isDarkTheme ? R.style.AppTheme_Dark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        AdView adView = new AdView(this);
        adView.setAdUnitId(getAdUnitId());
        ((ViewGroup) findViewById(R.id.ad_container)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public ActionBar setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        return getSupportActionBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // MenuHelper.handleMenuItem invalidates the menu after a toggle, so this runs again and
        // picks the other resource.
        getMenuInflater().inflate(MenuHelper.isSoundOn(this)
                ? getMenuResIdEnabled() : getMenuResIdDisabled(), menu);
        return true;
    }
}
