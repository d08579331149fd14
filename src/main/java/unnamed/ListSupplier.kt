package unnamed

/**
 * Supplies a fixed list.
 *
 * @constructor Wraps the list in a ListSupplier instance.
 * @property list List to get.
 */
class ListSupplier
/**
 * Wraps the list in a ListSupplier instance.
 * @param list List to be wrapped.
 */
    (val list: List<*>) : () -> Any {

    /**
     * Gets the list.
     * @return List.
     */
    override fun invoke(): Any {
        // Every call returns the same list instance, not a copy.
        return list
    }
}
