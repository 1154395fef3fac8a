// Stand-in for App Inventor's runtime class Button, with only what the User screen uses.
package com.google.appinventor.components.runtime;

/**
 * A button on its screen; a click raises its Click event.
 */
public class Button implements Component
{
    private final android.widget.Button view;

    public Button(final Form container) {
        view = new android.widget.Button(container);
        view.setOnClickListener(v -> EventDispatcher.dispatchEvent(this, "Click"));
        container.layout.addView(view);
    }

    public void Text(final String text) {
        view.setText(text);
    }
}
