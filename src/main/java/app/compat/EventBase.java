package app.compat;

import menu.MenuHelper;

/**
 * Adds nothing to MenuHelper and only gives callers a separate type.
 */
public abstract class EventBase extends MenuHelper {
}
