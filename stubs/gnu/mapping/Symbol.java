// Stand-in for Kawa's gnu.mapping.Symbol, with only what the User screen uses.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A name. There is one Symbol per name, so symbols compare by identity.
 */
public final class Symbol
{
    private static final ConcurrentHashMap<String, Symbol> table = new ConcurrentHashMap<>();

    private final String name;

    private Symbol(final String name) {
        this.name = name;
    }

    public static Symbol valueOf(final String name) {
        return table.computeIfAbsent(name, Symbol::new);
    }

    public String toString() {
        return name;
    }
}
