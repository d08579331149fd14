/*
 * Defines a NamedFunction registered under "unmonitored" whose evaluation ignores the scope and
 * arguments and returns the function itself.
 */
package unnamed;

import java.util.List;

public final class UnmonitoredValue extends NamedFunction {

    public UnmonitoredValue() {
        super("unmonitored");
    }

    @Override
    public final Value evaluate(Scope scope, List<Value> args) {
        return this;
    }
}
