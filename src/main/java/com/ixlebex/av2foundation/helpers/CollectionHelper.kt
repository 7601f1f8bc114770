package com.ixlebex.av2foundation.helpers

class CollectionHelper {
    companion object {
        fun listToArray(input: List<String>): Array<String> {
            return input.toTypedArray()
        }

        fun <T> arrayToList(input: Array<T>): List<T> {
            return input.toList()
        }

        // Returns the common value if all elements are equal, otherwise null
        fun <T> homogenousOrNull(collection: Collection<T>): T? {
            // An empty collection has no common value, so it returns null.
            if(collection.isEmpty()) { return null }
            var result: T? = collection.first()
            collection.forEach {
                // A collection holding only nulls also yields null, indistinguishable from mixed
                // values.
                if (it != result) { // Values differ, so there is no common value
                    return null
                }
            }

            return result
        }
    }
}
