/*
 * Bundles one instance's polling values into an immutable record that compares by value.
 */
package com.ixlebex.android.fieldreports.instanceV2

data class PollingDataClass(
    val pollingIncrement : Long,
    val instanceLastFetchedAt : Long,
    val isPolling : Boolean,
    val hasSingleDraftAssignee : Boolean,
) {

    companion object {
        /**
         * A shared constant increment, kept apart from the per-instance pollingIncrement field.
         */
        const val POLLING_INCREMENT = 30000L
    }
}
