/*
 * Converts the attachments component's MVI state into render data for the view. Arguments and
 * properties pass through unchanged. Each attachment is turned into its display state by toState,
 * using the app context, the file system, its binary status looked up by uid string, and the
 * connectivity at mapping time. The nested Factory takes the injected dependencies and builds one
 * mapper per project uid.
 */
package com.ixlebex.android.components.attachments.component.viewmodel

import android.content.Context
import com.ixlebex.android.components.attachments.component.model.toState
import com.ixlebex.android.domain.attachments.AttachmentBinaryStatus
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.pgfoundation.ProjectUid
import javax.inject.Inject

class AttachmentsComponentStateMapper(
    private val fileSystem: FileSystem,
    private val projectUid: ProjectUid,
    private val context: Context,
    private val networkState: NetworkState,
) : (AttachmentsComponentMobius.State) -> AttachmentsComponentMobius.RenderData {

    override fun invoke(state: AttachmentsComponentMobius.State): AttachmentsComponentMobius.RenderData {
        return AttachmentsComponentMobius.RenderData(
            state.arguments,
            state.properties,
            state.attachments.map { attachmentState ->
                attachmentState.toState(
                    context,
                    fileSystem,
                    state.attachmentsStatusesMap[attachmentState.uid.uidString] ?: AttachmentBinaryStatus(),
                    networkState.isConnected(),
                )
            }
        )
    }

    class Factory @Inject constructor(
        private val fileSystem: FileSystem,
        private val networkState: NetworkState,
        private @AppContext val context: Context,
    ) {
        fun create(projectUid: ProjectUid): AttachmentsComponentStateMapper {
            return AttachmentsComponentStateMapper(fileSystem, projectUid, context, networkState)
        }
    }
}
