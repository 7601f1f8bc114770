/*
 * Names the three styles a workflow bar button can take.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.extensions

enum class WorkflowBarButtonTypeMR {
    PRIMARY,
    SECONDARY,
    LINK,
}
