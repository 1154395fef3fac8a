// Stand-in for App Inventor's runtime class Form, with only what the User screen uses.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * A screen: an activity whose components stand one under another in a vertical layout.
 */
public abstract class Form extends Activity implements Component
{
    private static Form activeForm;

    LinearLayout layout;

    public static Form getActiveForm() {
        return activeForm;
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        activeForm = this;
        try {
            $define();
        }
        catch (Throwable t) {
            throw new RuntimeException(t);
        }
        EventDispatcher.dispatchEvent(this, "Initialize");
    }

    public void onBackPressed() {
        if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
            super.onBackPressed();
        }
    }

    public void Title(final String title) {
        setTitle(title);
    }

    /** Creates the screen's components and binds its handlers. */
    public abstract void $define() throws Throwable;

    /** Runs the handler of the component registered as componentName; true when one took the event. */
    public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

    /** Runs the handler for the event on any component of the component's type. */
    public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
