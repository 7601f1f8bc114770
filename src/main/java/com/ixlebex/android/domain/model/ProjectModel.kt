/*
 * Represents a project as one of two kinds, IxleBex or Build, sharing uid, name and userVersion,
 * and gives them a total order for sorting mixed lists. Each kind carries its own metadata, and
 * compareTo uses part of it as tie-breakers.
 */
package com.ixlebex.android.domain.model

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import java.time.Instant

sealed class ProjectModel : Comparable<ProjectModel> {
    abstract val uid: String
    abstract val name: String
    abstract val userVersion: Int?

    /**
     * IxleBex
     */
    data class IxleBex(
            override val uid: String,
            override val name: String,
            override val userVersion: Int?,
            val sheetCount: Int?,
            val size: Long?,
            val updatedAt: Instant?,
            val projectVersion: Int?,
            val roleJson: String?,
            val projectProfile: ProjectProfile?,
            val minRequiredFeatures: List<String>,
            val orgId: String?,
            val sampleStatus: String?,
            val rfiVersion: Int?,
            val rfiMode: Int
    ) : ProjectModel()

    /**
     * Build
     */
    data class Build(
            override val uid: String,
            override val name: String,
            override val userVersion: Int?,
            val dirtySyncStateKeys: List<DownloadSyncStateKey>,
            val lastSync: AbsoluteDateTime?,
            val mfaBlocked: Boolean
    ) : ProjectModel() {
        // True when at least one download sync state key is listed. compareTo uses it as the last
        // tie-breaker between two Builds.
        val hasAnyDirtySyncTokens: Boolean
            get() = dirtySyncStateKeys.isNotEmpty()
    }

    override fun compareTo(other: ProjectModel): Int {
        if (this is IxleBex) {
            val unknown = -1
            // Returning -1 here and 1 in the Build branch puts every IxleBex before any Build,
            // whichever side is the receiver.
            if (other !is IxleBex) return unknown
            if (this == other) return 0
            // signum clamps the string difference to -1, 0 or 1, so "Apple" against "cherry" gives
            // -1 rather than the raw character gap of -2.
            val nameCompare = Math.signum(this.name.compareTo(other.name, ignoreCase = true).toDouble()).toInt()
            if (nameCompare != 0) return nameCompare
            // When either userVersion is null this key counts as a tie; otherwise the raw
            // difference is returned, so 5 against 3 gives 2.
            val userVersionCompare = if (userVersion != null && other.userVersion != null) {
                userVersion!! - other.userVersion!!
            } else 0
            if (userVersionCompare != 0) return userVersionCompare
            // A later updatedAt sorts after an earlier one; a null on either side leaves the pair
            // equal.
            if (updatedAt != null && other.updatedAt != null) {
                return updatedAt.toEpochMilli().compareTo(other.updatedAt.toEpochMilli())
            }
            return 0
        } else if (this is Build) {
            val unknown = 1
            if (other !is Build) return unknown
            if (this == other) return 0
            val nameCompare = Math.signum(this.name.compareTo(other.name, ignoreCase = true).toDouble()).toInt()
            if (nameCompare != 0) return nameCompare
            val userVersionCompare = if (userVersion != null && other.userVersion != null) {
                userVersion!! - other.userVersion!!
            } else 0
            if (userVersionCompare != 0) return userVersionCompare
            // Boolean order puts false before true, so a Build with no dirty keys sorts before one
            // with some when name and version match.
            val dirtySyncsCompare: Int = this.hasAnyDirtySyncTokens.compareTo(other.hasAnyDirtySyncTokens)
            if (dirtySyncsCompare != 0) return dirtySyncsCompare
        }
        return 0
    }
}
