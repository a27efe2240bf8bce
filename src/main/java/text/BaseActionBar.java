package text;

import c3.u0_2;

/**
 * Declares no members of its own; everything comes from u0_2.
 */
public abstract class BaseActionBar extends u0_2 {
}
