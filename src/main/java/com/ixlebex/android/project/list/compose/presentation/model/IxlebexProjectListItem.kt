/*
 * Models each row of a project list as one of four closed variants that share display fields, the
 * id and name inherited from ProjectListItem, and add their own status fields. Because the class
 * is sealed, a when over an item can cover OnDevice, InProgress, InCloud and Guest exhaustively.
 * UserEvent pairs event text with an avatar.
 */
package com.ixlebex.android.project.list.compose.presentation.model

import androidx.compose.runtime.Stable
import coil.ImageLoader

sealed class IxlebexProjectListItem : ProjectListItem() {
    abstract val lastUpdateDate: String
    abstract val sheetsCount: Int
    abstract val projectSize: String
    abstract val userRole: String?

    @Stable
    data class UserEvent(val avatar: Avatar, val event: String) {
        @Stable
        sealed class Avatar {
            data object Default : Avatar()
            /**
             * Data class equality here also compares imageLoader, so equal URLs with different
             * loaders make unequal avatars.
             */
            data class Url(val url: String, val imageLoader: ImageLoader) : Avatar()
        }
    }

    @Stable
    data class OnDevice(
        override val projectUid: String,
        override val projectName: String,
        override val lastUpdateDate: String,
        override val sheetsCount: Int,
        override val projectSize: String,
        override val userRole: String?,
        val needsUpdate: Boolean,
        val userEvent: UserEvent?
    ) : IxlebexProjectListItem()

    @Stable
    data class InProgress(
        override val projectUid: String,
        override val projectName: String,
        override val lastUpdateDate: String,
        override val sheetsCount: Int,
        override val projectSize: String,
        override val userRole: String?,
        val isLoaderVisible: Boolean,
        val userEvent: UserEvent?
    ) : IxlebexProjectListItem()

    @Stable
    data class InCloud(
        override val projectUid: String,
        override val projectName: String,
        override val lastUpdateDate: String,
        override val sheetsCount: Int,
        override val projectSize: String,
        override val userRole: String?,
        val userEvent: UserEvent?
    ) : IxlebexProjectListItem()

    /**
     * Guest is the only variant with no userEvent and no status flag.
     */
    @Stable
    data class Guest(
        override val projectUid: String,
        override val projectName: String,
        override val lastUpdateDate: String,
        override val sheetsCount: Int,
        override val projectSize: String,
        override val userRole: String?,
    ) : IxlebexProjectListItem()
}
