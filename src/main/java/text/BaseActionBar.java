package text;

import androidx.appcompat.app.ActionBar;

/**
 * Declares no members of its own; everything comes from ActionBar.
 */
public abstract class BaseActionBar extends ActionBar {
}
