/*
 * Exercises the User screen's procedures through its ModuleMethod fields under Robolectric. The
 * tests cover environment binding and lookup, global variables, event routing to specific and
 * generic handlers, error reporting, logging, and the argument checks that applyN makes before
 * calling. Most tests use a screen that is already set up, so $define and Initialize have run. The
 * global-variable test builds its own controller so that it can queue a global before setup.
 * endsInRuntimeError checks the latest alert and then clicks its button.
 */
package io.zaldatec.alizehram111.insta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;

import com.google.appinventor.components.runtime.Button;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The procedures that User$frame routes, called through the screen's ModuleMethods. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest
{
    /**
     * JUnit creates a new instance for each test, so every test starts with a fresh screen whose
     * onCreate has already run.
     */
    private final User user = Robolectric.buildActivity(User.class).setup().get();

    /** A handler that throws, bound where the screen looks for one. */
    private static final ModuleMethod failing = new ModuleMethod(null, 0, "failing") {
        public Object applyN(final Object[] args) {
            throw new IllegalStateException("handler failed");
        }
    };

    private static boolean logged(final String tag, final String message) {
        // The message must match exactly, so a partial message does not count.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    /** Checks the Runtime Error alert, then that its button closes the screen. */
    private static void endsInRuntimeError(final User screen, final String message) {
        final AlertDialog alert = (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
        assertEquals(message, shadowOf(alert).getMessage().toString());
        // The screen must still be open before the click; idle drains the main looper so anything
        // the click posted has run before the final check.
        assertFalse(screen.isFinishing());
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowMainLooper().idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void formEnvironmentBindsAndLooksUpNames() {
        final Symbol bound = Symbol.valueOf("Bound");
        final Symbol unbound = Symbol.valueOf("Unbound");
        user.add$Mnto$Mnform$Mnenvironment.apply2(bound, "value");
        assertEquals("value", user.lookup$Mnin$Mnform$Mnenvironment.apply1(bound));
        assertEquals("value", user.lookup$Mnin$Mnform$Mnenvironment.apply2(bound, "default"));
        assertEquals(Boolean.TRUE, user.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(bound));
        assertEquals(Boolean.FALSE, user.lookup$Mnin$Mnform$Mnenvironment.apply1(unbound));
        assertEquals("default", user.lookup$Mnin$Mnform$Mnenvironment.apply2(unbound, "default"));
        assertEquals(Boolean.FALSE, user.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(unbound));
        // A String in place of a Symbol is rejected as argument 1, and the message quotes the
        // argument.
        final WrongType wrong = assertThrows(WrongType.class, () -> user.lookup$Mnin$Mnform$Mnenvironment.apply1("Bound"));
        assertEquals("Argument #1 (Bound) to 'lookup-in-form-environment' has wrong type", wrong.getMessage());
    }

    @Test
    public void globalVariablesLandInTheirEnvironment() {
        final ActivityController<User> controller = Robolectric.buildActivity(User.class);
        final User screen = controller.get();
        // The global is queued before setup so that $define's globalVars loop evaluates it; queued
        // after setup, it would never run.
        screen.add$Mnto$Mnglobal$Mnvars.apply2(Symbol.valueOf("count"), new ModuleMethod(null, 0, "count") {
            public Object apply0() {
                return 42;
            }
        });
        controller.setup();
        assertEquals(42, screen.globalVarEnvironment.get(Symbol.valueOf("count")));
        screen.add$Mnto$Mnglobal$Mnvar$Mnenvironment.apply2(Symbol.valueOf("name"), "value");
        assertEquals("value", screen.globalVarEnvironment.get(Symbol.valueOf("name")));
    }

    @Test
    public void eventsReachOnlyTheirComponentThenTheGenericHandler() {
        // lookupHandler finds the procedure that $define bound under Button1$Click.
        assertSame(user.Button1$Click, user.lookup$Mnhandler.apply2("Button1", "Click"));
        // A new Button is not the object bound as Button1, so the identity check refuses it and
        // the screen stays open. Its view is appended after Label4, which leaves Button1 at index
        // 3.
        assertEquals(Boolean.FALSE, user.dispatchEvent.apply4(new Button(user), "Button1", "Click", new Object[0]));
        assertFalse(user.isFinishing());

        // The one-element array lets the anonymous handler store the arguments it received.
        final Object[][] seen = new Object[1][];
        user.add$Mnto$Mnform$Mnenvironment.apply2(Symbol.valueOf("any$Button$Click"), new ModuleMethod(null, 0, "any$Button$Click") {
            public Object applyN(final Object[] args) {
                seen[0] = args;
                return null;
            }
        });
        final Object button1 = user.lookup$Mnin$Mnform$Mnenvironment.apply1(Symbol.valueOf("Button1"));
        // Button1$Click finishes the screen and counts as handled, so the generic handler then
        // gets the clicked component and a notAlreadyHandled flag of false.
        UserTest.layout(user).getChildAt(3).performClick();
        assertTrue(user.isFinishing());
        assertSame(button1, seen[0][0]);
        assertEquals(false, seen[0][1]);
    }

    @Test
    public void aFailingHandlerEndsInTheRuntimeErrorAlert() {
        // Rebinding the handler's name replaces the handler; its exception goes through
        // processException, so the click ends in the alert.
        user.add$Mnto$Mnform$Mnenvironment.apply2(Symbol.valueOf("Button1$Click"), failing);
        UserTest.layout(user).getChildAt(3).performClick();
        endsInRuntimeError(user, "handler failed");
    }

    @Test
    public void processExceptionAndSendErrorReportErrors() {
        user.process$Mnexception.apply1(new IllegalStateException("reported"));
        endsInRuntimeError(user, "reported");
        user.send$Mnerror.apply1("sent");
        // sendError's text is expected in the log under the RetValManager tag.
        assertTrue(logged("RetValManager", "sent"));
    }

    @Test
    public void simpleNamesAndTheLog() {
        // The message "User" was written by the Initialize handler during setup.
        assertTrue(logged("User", "User"));
        assertEquals("Button", user.get$Mnsimple$Mnname.apply1(user.lookup$Mnin$Mnform$Mnenvironment.apply1(Symbol.valueOf("Button1"))));
        user.android$Mnlog$Mnform.apply1("written");
        assertTrue(logged("User", "written"));
    }

    @Test
    public void applyNMatchesBeforeItApplies() throws Throwable {
        user.add$Mnto$Mnform$Mnenvironment.apply2(Symbol.valueOf("Bound"), "value");
        // A one-element array goes through match1, and the call then reaches the one-argument
        // procedure.
        assertEquals(Boolean.TRUE, user.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(new Object[] { Symbol.valueOf("Bound") }));
        // The frame's match rejects argument 2, so applyN throws WrongType before dispatchEvent
        // runs.
        final WrongType wrong = assertThrows(WrongType.class, () -> user.dispatchEvent.applyN(new Object[] { user, "Button1", "Click", new Object[0] }));
        assertEquals("Argument #2 (Button1) to 'dispatchEvent' has wrong type", wrong.getMessage());
        // No argument count is accepted here at zero, so applyN throws IllegalArgumentException
        // naming the count and the procedure.
        final IllegalArgumentException count = assertThrows(IllegalArgumentException.class, () -> user.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(new Object[0]));
        assertEquals("wrong number of arguments (0) to is-bound-in-form-environment", count.getMessage());
    }
}
