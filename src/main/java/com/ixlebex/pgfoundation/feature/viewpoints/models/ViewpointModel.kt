/*
 * Immutable record of one viewpoint with its authorship and timestamps; camera, section and filter
 * settings are kept as raw strings, and only tags may be null.
 */
package com.ixlebex.pgfoundation.feature.viewpoints.models

import com.ixlebex.pgfoundation.ViewpointUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class ViewpointModel(
    val uid: ViewpointUid,
    val name: String,
    val description: String,
    val type: String,
    val published: Boolean,
    val tags: String?,
    val source: ViewpointSource,
    val camera: String,
    val sectionPlanes: String,
    val sectionFloor: String,
    val globalFilters: String,
    val createdBy: String,
    val createdAt: AbsoluteDateTime,
    val updatedBy: String,
    val updatedAt: AbsoluteDateTime,
)
