package com.ixlebex.pgfoundation.feature.submittals.models

/**
 * Wraps a value that can be applied to the status search filter, together with the label shown for it.
 */
data class StatusFilterItem(val label: String, val data: Any)
