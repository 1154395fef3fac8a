// Stand-in for App Inventor's runtime interface Component.
package com.google.appinventor.components.runtime;

/**
 * A part of a screen that raises events: the screen itself, a Button, a Label.
 */
public interface Component
{
}
