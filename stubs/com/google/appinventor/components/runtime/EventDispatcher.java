// Stand-in for App Inventor's runtime class EventDispatcher, with only what the User screen uses.
package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Hands a component's events to the active form, once for each component name registered for
 * the event, then once to the form's generic handling.
 */
public class EventDispatcher
{
    private static final HashMap<String, Set<String>> registry = new HashMap<>();

    public static void registerEventForDelegation(final Form form, final String componentName, final String eventName) {
        registry.computeIfAbsent(eventName, k -> new LinkedHashSet<>()).add(componentName);
    }

    public static boolean dispatchEvent(final Component component, final String eventName, final Object... args) {
        final Form form = Form.getActiveForm();
        boolean handled = false;
        for (final String componentName : registry.getOrDefault(eventName, Set.of())) {
            handled |= form.dispatchEvent(component, componentName, eventName, args);
        }
        form.dispatchGenericEvent(component, eventName, !handled, args);
        return handled;
    }
}
