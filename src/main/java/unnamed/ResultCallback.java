/*
 * Delivers either a typed result through onResult or a failure through onError, which returns a
 * boolean.
 */
package unnamed;

public interface ResultCallback<T> {

    void onResult(T result);

    boolean onError(Throwable throwable);
}
