/*
 * Holds one row of the viewpoint table as an immutable data class, with one property per column.
 * Its nested Adapter carries the converters that turn the non-primitive properties into stored
 * text and back.
 */
package com.ixlebex.pgfoundation.feature.viewpoints.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ViewpointUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.viewpoints.models.ViewpointSource

/**
 * Being a data class, equality and copy cover all fifteen columns. Tags is the only nullable
 * column, and camera, section and filter data are kept as plain strings.
 */
public data class Viewpoint(
    public val uid: com.ixlebex.pgfoundation.ViewpointUid,
    public val name: String,
    public val description: String,
    public val type: String,
    public val published: Boolean,
    public val tags: String?,
    public val source: DbEnum<ViewpointSource>,
    public val camera: String,
    public val sectionPlanes: String,
    public val sectionFloor: String,
    public val globalFilters: String,
    public val createdBy: String,
    public val createdAt: AbsoluteDateTime,
    public val updatedBy: String,
    public val updatedAt: AbsoluteDateTime,
) {
    /**
     * Only columns whose Kotlin type SQLite cannot store directly get an adapter: uid is stored as
     * text, and so are source and both timestamps.
     */
    public class Adapter(
        public val uidAdapter: ColumnAdapter<ViewpointUid, String>,
        public val sourceAdapter: ColumnAdapter<DbEnum<ViewpointSource>, String>,
        public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        public val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    )
}
