/*
 * Holds one row of the viewpoint target table, linking a viewable and its version to a parent
 * viewpoint through viewpointUid. Its Adapter converts the three typed uid columns to and from
 * text.
 */
package com.ixlebex.pgfoundation.feature.viewpoints.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.ViewpointTargetUid
import com.ixlebex.pgfoundation.ViewpointUid

/**
 * Visibility and filters are the only nullable columns, and isRootTarget marks one kind of target
 * for its viewpoint.
 */
public data class ViewpointTarget(
    public val uid: com.ixlebex.pgfoundation.ViewpointTargetUid,
    public val baseEntityUid: String,
    public val versionUrn: String,
    public val lineageUrn: String,
    public val folder: String,
    public val viewableUid: com.ixlebex.pgfoundation.BubbleViewableUid,
    public val viewableGuid: String,
    public val viewableName: String,
    public val viewpointUid: com.ixlebex.pgfoundation.ViewpointUid,
    public val visibility: String?,
    public val filters: String?,
    public val isRootTarget: Boolean,
) {
    /**
     * The viewpointUid adapter has the same type as Viewpoint's uidAdapter, so both sides of the
     * link can share one converter.
     */
    public class Adapter(
        public val uidAdapter: ColumnAdapter<ViewpointTargetUid, String>,
        public val viewableUidAdapter: ColumnAdapter<BubbleViewableUid, String>,
        public val viewpointUidAdapter: ColumnAdapter<ViewpointUid, String>,
    )
}
