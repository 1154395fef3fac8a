/*
 * Builds the User screen and routes its events. Form.onCreate calls $define, which records names,
 * event registrations, component rows, global-variable thunks and after-creation thunks into this
 * screen's maps and lists. It then replays those records in a fixed order: register events,
 * construct components, evaluate globals, run property thunks, run after-creation thunks. Later,
 * EventDispatcher calls dispatchEvent and dispatchGenericEvent, which find handlers in
 * formEnvironment under "Component$Event" or "any$Type$Event" symbols. Any throwable from a
 * handler ends in processException's alert. Procedures call one another through the ModuleMethod
 * fields rather than directly, so every such call passes through the frame.
 */
package io.zaldatec.alizehram111.insta;

import android.app.AlertDialog;
import android.util.Log;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.util.RetValManager;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The User screen. Its procedures are called through the ModuleMethod fields, which User$frame
 * routes by selector.
 */
public class User extends Form
{
    /**
     * The constructor sets this frame's $main to the screen, so the ModuleMethods below act on
     * this instance.
     */
    private final User$frame frame = new User$frame();
    /**
     * Each field pairs a selector with a hyphenated name; applyN puts that name into its WrongType
     * and wrong-argument messages, for example "lookup-in-form-environment".
     */
    public final ModuleMethod get$Mnsimple$Mnname = new ModuleMethod(frame, 1, "get-simple-name");
    public final ModuleMethod android$Mnlog$Mnform = new ModuleMethod(frame, 2, "android-log-form");
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, "add-to-form-environment");
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, "lookup-in-form-environment");
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, "is-bound-in-form-environment");
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, "add-to-global-var-environment");
    public final ModuleMethod add$Mnto$Mnevents = new ModuleMethod(frame, 8, "add-to-events");
    public final ModuleMethod add$Mnto$Mncomponents = new ModuleMethod(frame, 9, "add-to-components");
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, "add-to-global-vars");
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, "add-to-form-do-after-creation");
    public final ModuleMethod send$Mnerror = new ModuleMethod(frame, 12, "send-error");
    public final ModuleMethod process$Mnexception = new ModuleMethod(frame, 13, "process-exception");
    public final ModuleMethod dispatchEvent = new ModuleMethod(frame, 14, "dispatchEvent");
    public final ModuleMethod dispatchGenericEvent = new ModuleMethod(frame, 15, "dispatchGenericEvent");
    public final ModuleMethod lookup$Mnhandler = new ModuleMethod(frame, 16, "lookup-handler");
    public final ModuleMethod lambda2 = new ModuleMethod(frame, 17, "lambda2");
    public final ModuleMethod $define = new ModuleMethod(frame, 18, "$define");
    public final ModuleMethod lambda3 = new ModuleMethod(frame, 19, "lambda3");
    public final ModuleMethod User$BackPressed = new ModuleMethod(frame, 20, "User$BackPressed");
    public final ModuleMethod User$Initialize = new ModuleMethod(frame, 21, "User$Initialize");
    public final ModuleMethod lambda4 = new ModuleMethod(frame, 22, "lambda4");
    public final ModuleMethod lambda5 = new ModuleMethod(frame, 23, "lambda5");
    public final ModuleMethod lambda6 = new ModuleMethod(frame, 24, "lambda6");
    public final ModuleMethod lambda7 = new ModuleMethod(frame, 25, "lambda7");
    public final ModuleMethod lambda8 = new ModuleMethod(frame, 26, "lambda8");
    public final ModuleMethod lambda9 = new ModuleMethod(frame, 27, "lambda9");
    public final ModuleMethod lambda10 = new ModuleMethod(frame, 28, "lambda10");
    public final ModuleMethod lambda11 = new ModuleMethod(frame, 29, "lambda11");
    public final ModuleMethod Button1$Click = new ModuleMethod(frame, 30, "Button1$Click");
    public final ModuleMethod lambda12 = new ModuleMethod(frame, 31, "lambda12");
    public final ModuleMethod lambda13 = new ModuleMethod(frame, 32, "lambda13");

    /**
     * Keys are Symbols, which are interned, so HashMap lookups succeed only for the same
     * Symbol.valueOf name; passing a String fails the frame's type check instead of missing.
     */
    final HashMap<Symbol, Object> formEnvironment = new HashMap<>();
    final HashMap<Symbol, Object> globalVarEnvironment = new HashMap<>();
    /**
     * These records take effect only if they are added before $define's loops run; anything added
     * afterwards is kept but never processed.
     */
    private final ArrayList<Object[]> events = new ArrayList<>();
    private final ArrayList<Object[]> components = new ArrayList<>();
    private final ArrayList<Object[]> globalVars = new ArrayList<>();
    private final ArrayList<Object> formDoAfterCreation = new ArrayList<>();

    public User() {
        frame.$main = this;
    }

    /**
     * For example, a Button component gives "Button", which dispatchGenericEvent uses to build the
     * "any$Button$Event" key; a null argument throws NullPointerException.
     */
    public Object getSimpleName(final Object object) {
        return object.getClass().getSimpleName();
    }

    public void androidLogForm(final Object message) {
        // String.valueOf logs a null message as "null" rather than failing.
        Log.i("User", String.valueOf(message));
    }

    public void addToFormEnvironment(final Symbol name, final Object value) {
        formEnvironment.put(name, value);
    }

    public Object lookupInFormEnvironment(final Symbol name) {
        // Boolean.FALSE is the not-found marker that lookupHandler, dispatchEvent and
        // dispatchGenericEvent compare against, so a name bound to FALSE looks unbound to them.
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    public Object lookupInFormEnvironment(final Symbol name, final Object defaultValue) {
        return formEnvironment.getOrDefault(name, defaultValue);
    }

    /**
     * Unlike the lookups, this tells a name bound to Boolean.FALSE apart from an unbound one.
     */
    public boolean isBoundInFormEnvironment(final Symbol name) {
        return formEnvironment.containsKey(name);
    }

    public void addToGlobalVarEnvironment(final Symbol name, final Object value) {
        // put replaces any earlier value under the same name.
        globalVarEnvironment.put(name, value);
    }

    public void addToEvents(final Object componentName, final Object eventName) {
        // Duplicate pairs are kept here, but the dispatcher's registry stores names in a set, so
        // they collapse there.
        events.add(new Object[] { componentName, eventName });
    }

    public void addToComponents(final Object containerName, final Object componentType, final Object componentName, final Object initThunk) {
        // The row order is the order in which $define constructs the components, and therefore the
        // order of their views in the screen's layout.
        components.add(new Object[] { containerName, componentType, componentName, initThunk });
    }

    public void addToGlobalVars(final Object name, final Object valueThunk) {
        globalVars.add(new Object[] { name, valueThunk });
    }

    public void addToFormDoAfterCreation(final Object thunk) {
        formDoAfterCreation.add(thunk);
    }

    public void sendError(final Object error) {
        // toString is called directly, so a null error throws NullPointerException.
        RetValManager.sendError(error.toString());
    }

    /** Logs the exception and shows it in an alert whose one button closes the screen. */
    public void processException(final Object ex) {
        // The exception's toString goes to the log under the "User" tag.
        android$Mnlog$Mnform.apply1(ex);
        // The message is the Throwable's getMessage, so ex must be a Throwable; the single neutral
        // button calls finish and closes the screen.
        new AlertDialog.Builder(this)
                .setTitle("Runtime Error")
                .setMessage(((Throwable)ex).getMessage())
                .setNeutralButton("End Application", (dialog, which) -> finish())
                .show();
    }

    public Object lookupHandler(final Object componentName, final Object eventName) {
        // For example, componentName Button1 and eventName Click form the symbol Button1$Click.
        // Strings and Symbols both work because concatenation uses toString. The result is
        // Boolean.FALSE when no handler is bound.
        return lookup$Mnin$Mnform$Mnenvironment.apply1(Symbol.valueOf(componentName + "$" + eventName));
    }

    public boolean dispatchEvent(final Component component, final String componentName, final String eventName, final Object[] args) {
        // EventDispatcher calls this method once for each name registered for the event. The
        // identity check keeps only the name actually bound to the raising component, so an
        // unbound new Button with the same name gets false.
        if (lookup$Mnin$Mnform$Mnenvironment.apply1(Symbol.valueOf(componentName)) != component) {
            return false;
        }
        final Object handler = lookup$Mnhandler.apply2(componentName, eventName);
        // With no handler, false lets EventDispatcher pass notAlreadyHandled as true to the
        // generic handler.
        if (handler == Boolean.FALSE) {
            return false;
        }
        // The cast to ModuleMethod sits inside the try, so a non-procedure binding also ends in
        // the error alert.
        try {
            ((ModuleMethod)handler).applyN(args);
            return true;
        }
        catch (Throwable t) {
            // A failed handler counts as not handled, so Form.onBackPressed would fall back to the
            // default back behaviour.
            process$Mnexception.apply1(t);
            return false;
        }
    }

    public void dispatchGenericEvent(final Component component, final String eventName, final boolean notAlreadyHandled, final Object[] args) {
        // The key is built as any$ plus the simple class name, then $ and the event, for example
        // any$Button$Click.
        final Object handler = lookup$Mnin$Mnform$Mnenvironment.apply1(Symbol.valueOf("any$" + get$Mnsimple$Mnname.apply1(component) + "$" + eventName));
        if (handler == Boolean.FALSE) {
            return;
        }
        // The handler receives the component, then the notAlreadyHandled flag, then the event's
        // own arguments. Zero event arguments therefore give an array of length 2.
        final Object[] arguments = new Object[args.length + 2];
        arguments[0] = component;
        arguments[1] = notAlreadyHandled;
        System.arraycopy(args, 0, arguments, 2, args.length);
        try {
            ((ModuleMethod)handler).applyN(arguments);
        }
        catch (Throwable t) {
            process$Mnexception.apply1(t);
        }
    }

    /**
     * Binds the screen, its handlers and its components in the form environment, then runs the
     * thunks that give them their properties.
     */
    public void $define() throws Throwable {
        // "User" must be bound first, because every component row below names User as its
        // container and the construction loop looks the container up.
        add$Mnto$Mnform$Mnenvironment.apply2(Symbol.valueOf("User"), this);
        // The title thunk is queued here but runs last, after all components exist.
        add$Mnto$Mnform$Mndo$Mnafter$Mncreation.apply1(lambda3);
        // A handler needs both steps: the binding lets lookupHandler find it, and addToEvents
        // makes EventDispatcher call dispatchEvent for that name.
        add$Mnto$Mnform$Mnenvironment.apply2(Symbol.valueOf("User$BackPressed"), User$BackPressed);
        add$Mnto$Mnevents.apply2(Symbol.valueOf("User"), Symbol.valueOf("BackPressed"));
        add$Mnto$Mnform$Mnenvironment.apply2(Symbol.valueOf("User$Initialize"), User$Initialize);
        add$Mnto$Mnevents.apply2(Symbol.valueOf("User"), Symbol.valueOf("Initialize"));
        // The rows run in the order Label1, Label2, Label3, Button1, Label4, which puts the button
        // at layout index 3.
        add$Mnto$Mncomponents.apply4(Symbol.valueOf("User"), Symbol.valueOf("Label"), Symbol.valueOf("Label1"), lambda5);
        add$Mnto$Mncomponents.apply4(Symbol.valueOf("User"), Symbol.valueOf("Label"), Symbol.valueOf("Label2"), lambda7);
        add$Mnto$Mncomponents.apply4(Symbol.valueOf("User"), Symbol.valueOf("Label"), Symbol.valueOf("Label3"), lambda9);
        add$Mnto$Mncomponents.apply4(Symbol.valueOf("User"), Symbol.valueOf("Button"), Symbol.valueOf("Button1"), lambda11);
        add$Mnto$Mnform$Mnenvironment.apply2(Symbol.valueOf("Button1$Click"), Button1$Click);
        add$Mnto$Mnevents.apply2(Symbol.valueOf("Button1"), Symbol.valueOf("Click"));
        add$Mnto$Mncomponents.apply4(Symbol.valueOf("User"), Symbol.valueOf("Label"), Symbol.valueOf("Label4"), lambda13);

        for (final Object[] event : events) {
            EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
        }
        // The class name joins Form's package with the type symbol, for example ...runtime.Label,
        // and the class's Form constructor receives the container. An unknown type throws from
        // $define, which onCreate rethrows.
        for (final Object[] component : components) {
            final Object container = lookup$Mnin$Mnform$Mnenvironment.apply1(component[0]);
            final Class<?> type = Class.forName(Form.class.getPackage().getName() + "." + component[1]);
            add$Mnto$Mnform$Mnenvironment.apply2(component[2], type.getConstructor(Form.class).newInstance(container));
        }
        // Globals are evaluated after every component exists but before any property thunk runs.
        for (final Object[] var : globalVars) {
            add$Mnto$Mnglobal$Mnvar$Mnenvironment.apply2(var[0], ((ModuleMethod)var[1]).apply0());
        }
        // A second pass runs the property thunks only once all components are constructed, so any
        // thunk can look up any component.
        for (final Object[] component : components) {
            ((ModuleMethod)component[3]).apply0();
        }
        for (final Object thunk : formDoAfterCreation) {
            ((ModuleMethod)thunk).apply0();
        }
    }

    /**
     * Returning normally makes dispatchEvent report the event as handled, so Form.onBackPressed
     * skips super and only finish closes the screen.
     */
    public Object User$BackPressed() {
        finish();
        return Values.empty;
    }

    public Object User$Initialize() {
        // At startup this writes the message "User" under the "User" log tag.
        android$Mnlog$Mnform.apply1(get$Mnsimple$Mnname.apply1(this));
        return Values.empty;
    }

    public Object Button1$Click() {
        finish();
        return Values.empty;
    }

    /** The form's properties; its twin lambda2 is the companion's. */
    static Object lambda2() {
        return lambda3();
    }

    /**
     * This acts on Form.getActiveForm() rather than on the instance, which works because onCreate
     * sets the active form before calling $define.
     */
    static Object lambda3() {
        Form.getActiveForm().Title("User");
        return Values.empty;
    }

    /**
     * Each even-numbered lambda here only calls its odd-numbered twin; $define passes only the
     * odd-numbered ones to addToComponents.
     */
    static Object lambda4() {
        return lambda5();
    }

    static Object lambda5() {
        return text("Label1", "Text for Label1");
    }

    static Object lambda6() {
        return lambda7();
    }

    static Object lambda7() {
        return text("Label2", "Text for Label2");
    }

    static Object lambda8() {
        return lambda9();
    }

    static Object lambda9() {
        return text("Label3", "Text for Label3");
    }

    static Object lambda10() {
        return lambda11();
    }

    /**
     * The cast requires Button1 to be bound to a runtime Button; any other binding throws
     * ClassCastException.
     */
    static Object lambda11() {
        ((Button)component("Button1")).Text("Text for Button1");
        return Values.empty;
    }

    static Object lambda12() {
        return lambda13();
    }

    static Object lambda13() {
        return text("Label4", "Text for Label4");
    }

    /** The component bound under name on the active form. */
    private static Object component(final String name) {
        // The active form must be a User. An unbound name yields Boolean.FALSE, which the callers'
        // casts reject with ClassCastException.
        return ((User)Form.getActiveForm()).lookup$Mnin$Mnform$Mnenvironment.apply1(Symbol.valueOf(name));
    }

    /** Sets the text of the Label bound under name on the active form. */
    private static Object text(final String name, final String text) {
        ((Label)component(name)).Text(text);
        // Values.empty is the no-result value that the handlers return as well.
        return Values.empty;
    }
}
