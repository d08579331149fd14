package unnamed;

/**
 * A value that an evaluator works on; functions are values too.
 */
public interface Value {
}
