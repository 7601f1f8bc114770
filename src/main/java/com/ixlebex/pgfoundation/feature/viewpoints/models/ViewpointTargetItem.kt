/*
 * Pairs a viewpoint with its target model so both travel as one value.
 */
package com.ixlebex.pgfoundation.feature.viewpoints.models

data class ViewpointTargetItem(
    val viewpointModel: ViewpointModel,
    val viewpointTargetModel: ViewpointTargetModel
)
