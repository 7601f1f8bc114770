/*
 * Models each state a project row can be in, splitting projects known only in the cloud from
 * projects stored on the device. The on-device states carry different subsets of upload and
 * download counts, size text and last-sync data. Because the hierarchy is sealed, a `when` over it
 * can cover every state without an else branch.
 */
package com.ixlebex.android.project.list.compose.presentation.model

import com.ixlebex.pgfoundation.domain.sync.SyncGroup

sealed class AccProjectListItem : ProjectListItem() {
    /**
     * Every variant carries this flag, so callers can read it without first matching the variant.
     */
    abstract val isMfaBlocked: Boolean

    /**
     * Holds no size, sync or transfer data, unlike the on-device states.
     */
    data class InCloud(
        override val projectUid: String,
        override val projectName: String,
        override val isMfaBlocked: Boolean
    ) : AccProjectListItem()

    sealed class OnDevice : AccProjectListItem() {

        data class Updated(
            override val projectUid: String,
            override val projectName: String,
            override val isMfaBlocked: Boolean,
            val pendingUploads: Int,
            val failedUploads: Int,
            val projectSize: String,
            val lastSync: LastSync?
        ) : OnDevice()

        /**
         * Only this variant carries sync groups, alongside pending-upload and both failure counts.
         */
        data class UpdatesAvailable(
            override val projectUid: String,
            override val projectName: String,
            override val isMfaBlocked: Boolean,
            val syncGroups: List<SyncGroup>,
            val pendingUploads: Int,
            val failedDownloads: Int,
            val failedUploads: Int,
            val projectSize: String,
            val lastSync: LastSync?
        ) : OnDevice()

        data class Refreshing(
            override val projectUid: String,
            override val projectName: String,
            override val isMfaBlocked: Boolean,
            val projectSize: String,
            val lastSync: LastSync?
        ) : OnDevice()

        /**
         * Has no size or last-sync fields, so anything showing those must handle this state
         * separately.
         */
        data class InProgress(
            override val projectUid: String,
            override val projectName: String,
            override val isMfaBlocked: Boolean,
            val progress: Float,
            val isAvailable: Boolean
        ) : OnDevice()

        /**
         * Carries both failure counts but no pending-upload count.
         */
        data class SyncErrors(
            override val projectUid: String,
            override val projectName: String,
            override val isMfaBlocked: Boolean,
            val failedDownloads: Int,
            val failedUploads: Int,
            val projectSize: String,
            val lastSync: LastSync?
        ) : OnDevice()
    }
}
