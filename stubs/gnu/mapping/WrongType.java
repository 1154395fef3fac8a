// Stand-in for Kawa's gnu.mapping.WrongType, with only what the User screen's frame uses.
package gnu.mapping;

/**
 * An argument of the wrong type, named by its procedure and its 1-based position.
 */
public class WrongType extends RuntimeException
{
    public WrongType(final ClassCastException ex, final String procedureName, final int position, final Object argument) {
        super("Argument #" + position + " (" + argument + ") to '" + procedureName + "' has wrong type", ex);
    }
}
