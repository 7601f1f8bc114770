/*
 * Holds one flat record with target, viewable and viewpoint fields side by side; as a data class,
 * its equals, hashCode and copy use every property.
 */
package com.ixlebex.pgfoundation.feature.viewpoints.projectdev

import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.ViewpointTargetUid
import com.ixlebex.pgfoundation.ViewpointUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.viewpoints.models.ViewpointSource

data class GetByViewable(
    val targetUid: ViewpointTargetUid,
    val baseEntityUid: String,
    val versionUrn: String,
    val lineageUrn: String,
    val folder: String,
    val viewableUid: BubbleViewableUid,
    val viewableGuid: String,
    val viewableName: String,
    val viewpointUid: ViewpointUid,
    val visibility: String?,
    val filters: String?,
    val isRootTarget: Boolean,
    val uid: ViewpointUid,
    val name: String,
    val description: String,
    val type: String,
    val published: Boolean,
    val tags: String?,
    val source: DbEnum<ViewpointSource>,
    val camera: String,
    val sectionPlanes: String,
    val sectionFloor: String,
    val globalFilters: String,
    val createdBy: String,
    val createdAt: AbsoluteDateTime,
    val updatedBy: String,
    val updatedAt: AbsoluteDateTime,
)
