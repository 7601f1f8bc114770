/*
 * Describes one assets_fts_index log event; the constructor values become attributes keyed under
 * that event name, and the cancellation flag is added only when the caller knows it.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.logging

import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.domain.NetworkLog

internal class AssetsIndexAnalytics(
    executionTimeMs: Long,
    success: Boolean,
    cancelledByUser: Boolean?
) : NetworkLog() {
    companion object {
        private const val name = "assets_fts_index"
        private const val executionTimeMsKey = "execution_time_ms"
        private const val operationSuccess = "operation_success"
        private const val wasCancelledByUser = "cancelled_by_user"

        private fun attribute(key: String, value: Int) = attribute(name, key, value)

        private fun attribute(key: String, value: Long) = attribute(name, key, value)

        private fun attribute(key: String, value: String) = attribute(name, key, value)
    }

    /**
     * Qualified with Companion because a bare name here would refer to this property, not the
     * constant.
     */
    override val name: String = Companion.name

    /**
     * listOfNotNull drops the cancellation entry when cancelledByUser is null, leaving two
     * attributes; false still adds one.
     */
    override val attributes: List<EncodableAttribute> = listOfNotNull(
        attribute(executionTimeMsKey, executionTimeMs),
        attribute(operationSuccess, success),
        cancelledByUser?.let { attribute(wasCancelledByUser, it) }
    )

}
