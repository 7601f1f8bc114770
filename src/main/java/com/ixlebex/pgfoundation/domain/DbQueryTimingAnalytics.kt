/*
 * Builds a log entry for a timed database query, as a NetworkLog named "db_query_execution" with
 * the same four attribute keys as the main-thread log. All attributes are created when the object
 * is constructed. Private overloads choose the Int, Long or String variant from the value's type
 * and tag each attribute with this log's name.
 */
package com.ixlebex.pgfoundation.domain

class DbQueryTimingAnalytics(
    queryName: String,
    sqFileName: String,
    executionTimeMs: Long,
    itemsQueried: Int
) : NetworkLog() {
    /**
     * DbQueryTimingAnalytics.name resolves to the companion constant "db_query_execution", not to
     * this overriding property.
     */
    override val name: String = DbQueryTimingAnalytics.name

    override val attributes: List<EncodableAttribute> =
        listOf(attribute(queryNameKey, queryName),
            attribute(sqFileNameKey, sqFileName),
            attribute(executionTimeMsKey, executionTimeMs),
            attribute(itemsQueriedKey, itemsQueried))

    private companion object {
        const val name = "db_query_execution"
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
