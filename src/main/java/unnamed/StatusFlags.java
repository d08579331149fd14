/*
 * Exposes two boolean queries, isActive and isReady, that an implementing object answers.
 */
package unnamed;

public interface StatusFlags {
    boolean isActive();

    boolean isReady();
}
