// Stand-in for App Inventor's runtime class Label, with only what the User screen uses.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

/**
 * A text shown on its screen.
 */
public class Label implements Component
{
    private final TextView view;

    public Label(final Form container) {
        view = new TextView(container);
        container.layout.addView(view);
    }

    public void Text(final String text) {
        view.setText(text);
    }
}
