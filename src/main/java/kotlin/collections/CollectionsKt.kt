/*
 * Copies an Iterable into a List, using emptyList or listOf for zero or one elements.
 */
package kotlin.collections

public fun <T> Iterable<T>.toList(): List<T> {
    if (this is Collection<T>) {
        return when (size) {
            0 -> emptyList()
            1 -> listOf(if (this is List<T>) get(0) else iterator().next())
            else -> ArrayList(this)
        }
    }
    // Non-collections have no known size, so items are gathered before choosing the result.
    val list = ArrayList<T>()
    for (item in this) list.add(item)
    return when (list.size) {
        0 -> emptyList()
        1 -> listOf(list[0])
        else -> list
    }
}
