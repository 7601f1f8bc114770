package com.ixlebex.pgfoundation.feature.forms_internal.ext

/**
 * Splits the map into chunks where the sum of [Collection.size]s of the value lists in each chunk
 * does not exceed [size]. Fails if a single value list is larger than [size].
 */
fun <Row, Value> Map<Row, List<Value>>.chunked(
    size: Int
): List<Map<Row, List<Value>>> {
    // Without this check, a list longer than size would never fit and the outer loop would never
    // end.
    require(values.all { valueList -> valueList.size <= size }) { "Row values exceeds chunk size" }

    val unchunkedMap = toMutableMap()
    return buildList {
        while (unchunkedMap.isNotEmpty()) {
            this += buildMap {
                var currentSize = 0
                val iterator = unchunkedMap.iterator()
                while (iterator.hasNext()) {
                    val (row, value) = iterator.next()
                    val futureSize = currentSize + value.size
                    // Fit is first-fit, not in order: with size 5, lists of 3, 4 and 2 chunk as
                    // {3, 2} then {4}.
                    if (futureSize <= size) {
                        put(row, value)
                        iterator.remove()
                        currentSize = futureSize
                    }
                }
            }
        }
    }
}
