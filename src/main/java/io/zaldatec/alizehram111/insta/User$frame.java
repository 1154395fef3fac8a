/*
 * Routes calls made through Kawa ModuleMethod objects to the User form. Each apply method switches
 * on the procedure's integer selector, casts the raw Object arguments to the parameter types the
 * target expects, and calls either an instance method on the shared $main form or a static User
 * method. The matching matchN methods record the procedure and its arguments in a CallContext and
 * return 0 when they accept the selector and argument types. Selectors are grouped by argument
 * count, so each one only works through the apply/match pair of its arity; selector 4 is the one
 * listed for both one and two arguments. Calls with no result return Values.empty, boolean results
 * are boxed as Boolean constants, and selectors not listed fall through to ModuleBody.
 */
package io.zaldatec.alizehram111.insta;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Routes module method calls, by selector, to the User form.
 */
public class User$frame extends ModuleBody
{
    /**
     * The form instance that every non-static selector delegates to. No method here checks it for
     * null, so it must be assigned before any apply method runs; otherwise the
     * NullPointerException reaches the caller, through sneakyThrow in the try-wrapped methods.
     */
    User $main;
    
    /**
     * Handles the one-argument selectors 1, 2, 4, 6, 11, 12 and 13. The try block covers every
     * branch, so any Throwable from a cast or a delegated call leaves through sneakyThrow
     * unchanged rather than being wrapped.
     */
    public Object apply1(final ModuleMethod procedure, final Object value) {
        try {
            switch (procedure.selector) {
                case 1: {
                    // Passes the argument through untyped and returns the form's result as it is.
                    return this.$main.getSimpleName(value);
                }
                case 2: {
                    this.$main.androidLogForm(value);
                    // The delegated method gives no result, so the empty multiple-value object
                    // stands in as the return value; selectors 11, 12 and 13 follow the same
                    // pattern.
                    return Values.empty;
                }
                case 4: {
                    Symbol symbol;
                    try {
                        // A failed cast becomes a WrongType that names the procedure and the
                        // 1-based argument position, here 1, so the error reports the procedure
                        // name rather than a bare Java cast failure.
                        symbol = (Symbol)value;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "lookup-in-form-environment", 1, value);
                    }
                    return this.$main.lookupInFormEnvironment(symbol);
                }
                case 6: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol)value;
                    }
                    catch (ClassCastException ex2) {
                        throw new WrongType(ex2, "is-bound-in-form-environment", 1, value);
                    }
                    // The primitive boolean is mapped onto the shared Boolean.TRUE and
                    // Boolean.FALSE constants instead of a freshly boxed value, so callers that
                    // compare by identity see the expected objects.
                    return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 11: {
                    this.$main.addToFormDoAfterCreation(value);
                    return Values.empty;
                }
                case 12: {
                    this.$main.sendError(value);
                    return Values.empty;
                }
                case 13: {
                    this.$main.processException(value);
                    return Values.empty;
                }
                default: {
                    // Selectors not listed here are left to ModuleBody, which owns the behaviour
                    // for unknown one-argument calls.
                    return super.apply1(procedure, value);
                }
            }
        }
        catch (Throwable t) {
            // Rethrows the original Throwable, checked ones included, without declaring it, since
            // apply1 has no throws clause.
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Prepares a one-argument call: when the selector is accepted it stores the argument and
     * procedure in the CallContext and returns 0. Selectors 1, 2, 11 and 12 accept any value,
     * because their targets take a plain Object.
     */
    public int match1(final ModuleMethod procedure, final Object value, final CallContext callContext) {
        switch (procedure.selector) {
            case 1: {
                callContext.value1 = value;
                callContext.proc = procedure;
                // pc holds the number of arguments stored, so it is 1 here, 2 in match2, 4 in
                // match4 and 0 in match0.
                callContext.pc = 1;
                return 0;
            }
            case 2: {
                callContext.value1 = value;
                callContext.proc = procedure;
                callContext.pc = 1;
                return 0;
            }
            case 4: {
                // The type check runs before anything is written, so a rejected call leaves the
                // CallContext as it was and returns the nonzero code instead of 0.
                if (!(value instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value;
                callContext.proc = procedure;
                callContext.pc = 1;
                return 0;
            }
            case 6: {
                if (!(value instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value;
                callContext.proc = procedure;
                callContext.pc = 1;
                return 0;
            }
            case 11: {
                callContext.value1 = value;
                callContext.proc = procedure;
                callContext.pc = 1;
                return 0;
            }
            case 12: {
                callContext.value1 = value;
                callContext.proc = procedure;
                callContext.pc = 1;
                return 0;
            }
            case 13: {
                if (!(value instanceof User)) {
                    return -786431;
                }
                callContext.value1 = value;
                callContext.proc = procedure;
                callContext.pc = 1;
                return 0;
            }
            default: {
                return super.match1(procedure, value, callContext);
            }
        }
    }
    
    /**
     * Handles the two-argument selectors 3, 4, 7, 8, 10 and 16. As in apply1, only the first
     * argument is cast where the target needs a Symbol; the second always passes through as an
     * Object.
     */
    public Object apply2(final ModuleMethod procedure, final Object value, final Object value2) {
        try {
            switch (procedure.selector) {
                case 3: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol)value;
                    }
                    catch (ClassCastException ex) {
                        // Reports argument position 1, because only the first argument is cast in
                        // this branch.
                        throw new WrongType(ex, "add-to-form-environment", 1, value);
                    }
                    this.$main.addToFormEnvironment(symbol, value2);
                    return Values.empty;
                }
                case 4: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol)value;
                    }
                    catch (ClassCastException ex2) {
                        throw new WrongType(ex2, "lookup-in-form-environment", 1, value);
                    }
                    // Selector 4 also appears in apply1; with two arguments it calls the
                    // two-parameter overload of lookupInFormEnvironment and passes the extra value
                    // through untouched.
                    return this.$main.lookupInFormEnvironment(symbol, value2);
                }
                case 7: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol)value;
                    }
                    catch (ClassCastException ex3) {
                        throw new WrongType(ex3, "add-to-global-var-environment", 1, value);
                    }
                    this.$main.addToGlobalVarEnvironment(symbol, value2);
                    return Values.empty;
                }
                case 8: {
                    this.$main.addToEvents(value, value2);
                    return Values.empty;
                }
                case 10: {
                    this.$main.addToGlobalVars(value, value2);
                    return Values.empty;
                }
                case 16: {
                    // Returns whatever lookupHandler produces, without conversion, unlike the void
                    // branches that return Values.empty.
                    return this.$main.lookupHandler(value, value2);
                }
                default: {
                    return super.apply2(procedure, value, value2);
                }
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Prepares two-argument calls. Selectors 3, 4 and 7 require the first argument to be a Symbol,
     * matching the casts in apply2, while selectors 8, 10 and 16 accept any pair.
     */
    public int match2(final ModuleMethod procedure, final Object value, final Object value2, final CallContext callContext) {
        switch (procedure.selector) {
            case 3: {
                if (!(value instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value;
                callContext.value2 = value2;
                callContext.proc = procedure;
                // Records two stored arguments, which tells the later call to read value1 and
                // value2.
                callContext.pc = 2;
                return 0;
            }
            case 4: {
                if (!(value instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value;
                callContext.value2 = value2;
                callContext.proc = procedure;
                callContext.pc = 2;
                return 0;
            }
            case 7: {
                if (!(value instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value;
                callContext.value2 = value2;
                callContext.proc = procedure;
                callContext.pc = 2;
                return 0;
            }
            case 8: {
                callContext.value1 = value;
                callContext.value2 = value2;
                callContext.proc = procedure;
                callContext.pc = 2;
                return 0;
            }
            case 10: {
                callContext.value1 = value;
                callContext.value2 = value2;
                callContext.proc = procedure;
                callContext.pc = 2;
                return 0;
            }
            case 16: {
                callContext.value1 = value;
                callContext.value2 = value2;
                callContext.proc = procedure;
                callContext.pc = 2;
                return 0;
            }
            default: {
                return super.match2(procedure, value, value2, callContext);
            }
        }
    }
    
    /**
     * Handles the four-argument selectors 9, 14 and 15. Selector 9 passes all four values through
     * as they are, while 14 and 15 cast each one in order and stop at the first bad argument.
     */
    public Object apply4(final ModuleMethod procedure, final Object o, final Object o2, final Object o3, final Object o4) {
        try {
            switch (procedure.selector) {
                case 9: {
                    this.$main.addToComponents(o, o2, o3, o4);
                    return Values.empty;
                }
                case 14: {
                    final Component component;
                    try {
                        // Each cast in this branch has its own catch, so the WrongType names the
                        // exact failing position, 1 to 4; for example, a non-String third argument
                        // reports position 3.
                        component = (Component)o;
                    }
                    catch (ClassCastException ex4) {
                        throw new WrongType(ex4, "dispatchEvent", 1, o);
                    }
                    final String componentName;
                    try {
                        componentName = (String)o2;
                    }
                    catch (ClassCastException ex3) {
                        throw new WrongType(ex3, "dispatchEvent", 2, o2);
                    }
                    final String eventName;
                    try {
                        eventName = (String)o3;
                    }
                    catch (ClassCastException ex2) {
                        throw new WrongType(ex2, "dispatchEvent", 3, o3);
                    }
                    final Object[] args;
                    try {
                        args = (Object[])o4;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "dispatchEvent", 4, o4);
                    }
                    // dispatchEvent's boolean result is returned as a shared Boolean constant, the
                    // same way as in apply1.
                    return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 15: {
                    final Component component;
                    try {
                        component = (Component)o;
                    }
                    catch (ClassCastException ex7) {
                        throw new WrongType(ex7, "dispatchGenericEvent", 1, o);
                    }
                    final String eventName;
                    try {
                        eventName = (String)o2;
                    }
                    catch (ClassCastException ex6) {
                        throw new WrongType(ex6, "dispatchGenericEvent", 2, o2);
                    }
                    // The third argument is never cast: only the exact Boolean.FALSE reference
                    // counts as false, and any other value, null included, gives true. For
                    // example, o3 = "no" gives notAlreadyHandled = true.
                    final boolean notAlreadyHandled = o3 != Boolean.FALSE;
                    final Object[] args;
                    try {
                        args = (Object[])o4;
                    }
                    catch (ClassCastException ex8) {
                        // Position 3 is skipped in the error numbering because the boolean
                        // conversion above cannot fail.
                        throw new WrongType(ex8, "dispatchGenericEvent", 4, o4);
                    }
                    this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
                    // dispatchGenericEvent returns nothing, so the caller receives Values.empty.
                    return Values.empty;
                }
                default: {
                    return super.apply4(procedure, o, o2, o3, o4);
                }
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Throws t as an unchecked generic type. Because the cast to T is erased at runtime, the
     * original exception object is thrown as it is, and the declared RuntimeException return only
     * lets callers write "throw sneakyThrow(t)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T)t;
    }
    
    /**
     * Prepares four-argument calls. Selector 9 accepts any four values, matching apply4, where its
     * arguments are passed through without casts.
     */
    public int match4(final ModuleMethod procedure, final Object value, final Object value2, final Object value3, final Object value4, final CallContext callContext) {
        switch (procedure.selector) {
            case 9: {
                callContext.value1 = value;
                callContext.value2 = value2;
                callContext.value3 = value3;
                callContext.value4 = value4;
                callContext.proc = procedure;
                callContext.pc = 4;
                return 0;
            }
            case 14: {
                if (!(value instanceof User)) {
                    return -786431;
                }
                callContext.value1 = value;
                if (!(value2 instanceof Component)) {
                    return -786430;
                }
                callContext.value2 = value2;
                if (!(value3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = value3;
                if (!(value4 instanceof String)) {
                    return -786428;
                }
                callContext.value4 = value4;
                callContext.proc = procedure;
                callContext.pc = 4;
                return 0;
            }
            case 15: {
                if (!(value instanceof User)) {
                    return -786431;
                }
                callContext.value1 = value;
                if (!(value2 instanceof Component)) {
                    return -786430;
                }
                callContext.value2 = value2;
                if (!(value3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = value3;
                // The fourth argument is stored unchecked, so a value that is not an Object[] is
                // only caught later by the cast in apply4, which reports position 4.
                callContext.value4 = value4;
                callContext.proc = procedure;
                callContext.pc = 4;
                return 0;
            }
            default: {
                return super.match4(procedure, value, value2, value3, value4, callContext);
            }
        }
    }
    
    /**
     * Handles the zero-argument selectors 17 to 32. There is no try/catch because the method
     * itself declares throws Throwable, so exceptions propagate directly.
     */
    public Object apply0(final ModuleMethod procedure) throws Throwable {
        switch (procedure.selector) {
            case 17: {
                // Some selectors call static User methods and need no form instance, while others,
                // such as 18, 20, 21 and 30, go through $main.
                return User.lambda2();
            }
            case 18: {
                // $define returns nothing, so Values.empty is returned in its place.
                this.$main.$define();
                return Values.empty;
            }
            case 19: {
                return User.lambda3();
            }
            case 20: {
                return this.$main.User$BackPressed();
            }
            case 21: {
                return this.$main.User$Initialize();
            }
            case 22: {
                return User.lambda4();
            }
            case 23: {
                return User.lambda5();
            }
            case 24: {
                return User.lambda6();
            }
            case 25: {
                return User.lambda7();
            }
            case 26: {
                return User.lambda8();
            }
            case 27: {
                return User.lambda9();
            }
            case 28: {
                return User.lambda10();
            }
            case 29: {
                return User.lambda11();
            }
            case 30: {
                return this.$main.Button1$Click();
            }
            case 31: {
                return User.lambda12();
            }
            case 32: {
                return User.lambda13();
            }
            default: {
                return super.apply0(procedure);
            }
        }
    }
    
    /**
     * With no arguments to check, each listed selector is accepted as it stands: only the
     * procedure and pc 0 are recorded, and 0 is returned.
     */
    public int match0(final ModuleMethod procedure, final CallContext callContext) {
        switch (procedure.selector) {
            case 17: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            case 18: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            case 19: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            case 20: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            case 21: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            case 22: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            case 23: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            case 24: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            case 25: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            case 26: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            case 27: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            case 28: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            case 29: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            case 30: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            case 31: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            case 32: {
                callContext.proc = procedure;
                callContext.pc = 0;
                return 0;
            }
            default: {
                // Selectors outside 17 to 32 are left to ModuleBody's zero-argument matching.
                return super.match0(procedure, callContext);
            }
        }
    }
}
