/*
 * Builds a log entry for a database query run on the main thread, as a NetworkLog named
 * "main_thread_db" with four typed attributes. All attributes are created when the object is
 * constructed. Each goes through a private overload that picks the Int, Long or String variant
 * from the value's type and tags it with the log name.
 */
package com.ixlebex.pgfoundation.domain

class DbMainThreadAnalytics(
    queryName: String,
    sqFileName: String,
    executionTimeMs: Long,
    itemsQueried: Int
) : NetworkLog() {
    /**
     * DbMainThreadAnalytics.name resolves to the companion constant "main_thread_db", not to this
     * overriding property.
     */
    override val name: String = DbMainThreadAnalytics.name

    override val attributes: List<EncodableAttribute> =
        listOf(attribute(queryNameKey, queryName),
            attribute(sqFileNameKey, sqFileName),
            attribute(executionTimeMsKey, executionTimeMs),
            attribute(itemsQueriedKey, itemsQueried))

    private companion object {
        const val name = "main_thread_db"
        const val queryNameKey = "query_name"
        const val sqFileNameKey = "sq_file_name"
        const val executionTimeMsKey = "execution_time_ms"
        const val itemsQueriedKey = "items_queried"

        private fun attribute(key: String, value: Int): EncodableAttribute.IntAttribute =
            NetworkLog.attribute(name, key, value)

        private fun attribute(key: String, value: Long): EncodableAttribute.LongAttribute =
            NetworkLog.attribute(name, key, value)

        private fun attribute(key: String, value: String): EncodableAttribute.StringAttribute =
            NetworkLog.attribute(name, key, value)
    }
}
