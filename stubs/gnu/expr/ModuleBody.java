// Stand-in for Kawa's gnu.expr.ModuleBody, with only what the User screen's frame uses.
package gnu.expr;

import gnu.mapping.CallContext;

/**
 * The body of a compiled module. A module's frame overrides the applyN and matchN methods for
 * its own selectors; these versions reject every other call.
 */
public class ModuleBody
{
    static RuntimeException wrongArguments(final ModuleMethod procedure, final int count) {
        return new IllegalArgumentException("wrong number of arguments (" + count + ") to " + procedure.name);
    }

    public Object apply0(final ModuleMethod procedure) throws Throwable {
        throw wrongArguments(procedure, 0);
    }

    public Object apply1(final ModuleMethod procedure, final Object value) {
        throw wrongArguments(procedure, 1);
    }

    public Object apply2(final ModuleMethod procedure, final Object value, final Object value2) {
        throw wrongArguments(procedure, 2);
    }

    public Object apply4(final ModuleMethod procedure, final Object o, final Object o2, final Object o3, final Object o4) {
        throw wrongArguments(procedure, 4);
    }

    public int match0(final ModuleMethod procedure, final CallContext callContext) {
        return -1;
    }

    public int match1(final ModuleMethod procedure, final Object value, final CallContext callContext) {
        return -1;
    }

    public int match2(final ModuleMethod procedure, final Object value, final Object value2, final CallContext callContext) {
        return -1;
    }

    public int match4(final ModuleMethod procedure, final Object value, final Object value2, final Object value3, final Object value4, final CallContext callContext) {
        return -1;
    }
}
