package core;

import android.preference.PreferenceManager;

import repository.CalculatorRepository;
import ru.melsano.cableselection.App;
import theme.ThemePrefs;

/**
 * The app-wide objects: the repository, and the stored theme flag loaded into ThemePrefs.
 */
public final class AppInstance {
    public static AppInstance instance;
    public final CalculatorRepository repository;

    public AppInstance(App app) {
        repository = new CalculatorRepository(app);
        ThemePrefs.isDarkTheme = PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean("theme_preference", false);
    }
}
