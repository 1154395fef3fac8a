// Stand-in for Kawa's gnu.expr.ModuleMethod, with only what the User screen and its frame use.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/**
 * A procedure of a module, known to the module's frame by its selector.
 */
public class ModuleMethod
{
    /** The match code for a wrong type in argument position 0; position n adds n. */
    private static final int NO_MATCH_BAD_TYPE = -786432;

    final ModuleBody module;
    public final int selector;
    final Object name;

    public ModuleMethod(final ModuleBody module, final int selector, final Object name) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    public Object apply0() throws Throwable {
        return module.apply0(this);
    }

    public Object apply1(final Object value) {
        return module.apply1(this, value);
    }

    public Object apply2(final Object value, final Object value2) {
        return module.apply2(this, value, value2);
    }

    public Object apply4(final Object o, final Object o2, final Object o3, final Object o4) {
        return module.apply4(this, o, o2, o3, o4);
    }

    /**
     * The generic call: the module's matchN for args.length checks the arguments first, and the
     * call then goes to the applyN that fits the pc it left in the CallContext.
     */
    public Object applyN(final Object[] args) throws Throwable {
        final CallContext callContext = new CallContext();
        final int code;
        switch (args.length) {
            case 0: {
                code = module.match0(this, callContext);
                break;
            }
            case 1: {
                code = module.match1(this, args[0], callContext);
                break;
            }
            case 2: {
                code = module.match2(this, args[0], args[1], callContext);
                break;
            }
            case 4: {
                code = module.match4(this, args[0], args[1], args[2], args[3], callContext);
                break;
            }
            default: {
                code = -1;
            }
        }
        final int position = code - NO_MATCH_BAD_TYPE;
        if (position >= 1 && position <= args.length) {
            throw new WrongType(new ClassCastException(), name.toString(), position, args[position - 1]);
        }
        if (code != 0) {
            throw ModuleBody.wrongArguments(this, args.length);
        }
        switch (callContext.pc) {
            case 0: {
                return callContext.proc.apply0();
            }
            case 1: {
                return callContext.proc.apply1(callContext.value1);
            }
            case 2: {
                return callContext.proc.apply2(callContext.value1, callContext.value2);
            }
            default: {
                return callContext.proc.apply4(callContext.value1, callContext.value2, callContext.value3, callContext.value4);
            }
        }
    }
}
