package unnamed;

/**
 * The scope that a function is evaluated in.
 */
public interface Scope {
}
