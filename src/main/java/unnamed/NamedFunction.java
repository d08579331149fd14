package unnamed;

import java.util.List;

/**
 * A function value known by its name, evaluated with a scope and its arguments.
 */
public abstract class NamedFunction implements Value {
    public final String name;

    public NamedFunction(String name) {
        this.name = name;
    }

    /**
     * Each subclass decides which args it accepts and what it returns.
     */
    public abstract Value evaluate(Scope scope, List<Value> args);
}
