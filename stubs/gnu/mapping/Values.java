// Stand-in for Kawa's gnu.mapping.Values, with only what the User screen's frame uses.
package gnu.mapping;

/**
 * Multiple values; Values.empty is what a procedure returns when it returns nothing.
 */
public class Values
{
    public static final Values empty = new Values();
}
