/*
 * Abstract type that adds nothing; subclasses get MenuHelper's behavior unchanged.
 */
package app.compat;

import helpers.MenuHelper;

public abstract class StateBase extends MenuHelper {
}
