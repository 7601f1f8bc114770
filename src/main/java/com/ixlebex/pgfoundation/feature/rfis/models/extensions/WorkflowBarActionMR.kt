/*
 * Pairs a workflow bar button's style and title with the RFI status it moves to, if any.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.extensions

import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

data class WorkflowBarActionMR(
    val buttonType: WorkflowBarButtonTypeMR,
    val buttonTitle: WorkflowBarButtonTitleMR,
    val movingToStatus: RfiStatus?,
)
