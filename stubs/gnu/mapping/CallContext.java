// Stand-in for Kawa's gnu.mapping.CallContext, with only what the User screen's frame uses.
package gnu.mapping;

import gnu.expr.ModuleMethod;

/**
 * What a matchN call leaves for the applyN call that follows it: the procedure, the argument
 * count (pc) and the arguments.
 */
public class CallContext
{
    public ModuleMethod proc;
    public int pc;
    public Object value1;
    public Object value2;
    public Object value3;
    public Object value4;
}
