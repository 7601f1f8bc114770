/*
 * A Dagger Factory that builds AttachmentsViewerProcessor.Factory from providers of its six
 * dependencies. create only wraps the providers. get resolves each provider and passes the results
 * to newInstance, which calls the constructor directly.
 */
package com.ixlebex.android.components.attachments.viewer.viewmodel

import android.content.Context
import com.ixlebex.android.components.attachments.AttachmentDeleteState
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import dagger.internal.Factory
import javax.inject.Provider

public class AttachmentsViewerProcessor_Factory_Factory(
  private val attachmentsRepository: Provider<AttachmentRepository>,
  private val syncOperationStringProvider: Provider<SyncOperationStringProvider>,
  private val forge: Provider<ForgeAPIEnvironment>,
  private val fileSystem: Provider<FileSystem>,
  private val context: Provider<Context>,
  private val deleteState: Provider<AttachmentDeleteState>
) : Factory<AttachmentsViewerProcessor.Factory> {
  /**
   * The providers are read on every call, so each get returns a new Factory built from whatever
   * instances the providers supply at that moment.
   */
  override fun `get`(): AttachmentsViewerProcessor.Factory =
      newInstance(attachmentsRepository.get(), syncOperationStringProvider.get(), forge.get(),
      fileSystem.get(), context.get(), deleteState.get())

  public companion object {
    // Only stores the providers, and no dependency is resolved until get is called.
    @JvmStatic
    public fun create(attachmentsRepository: Provider<AttachmentRepository>,
        syncOperationStringProvider: Provider<SyncOperationStringProvider>,
        forge: Provider<ForgeAPIEnvironment>, fileSystem: Provider<FileSystem>,
        context: Provider<Context>, deleteState: Provider<AttachmentDeleteState>):
        AttachmentsViewerProcessor_Factory_Factory = AttachmentsViewerProcessor_Factory_Factory(
        attachmentsRepository, syncOperationStringProvider, forge, fileSystem, context,
        deleteState)

    // Skips the providers entirely and builds the Factory from dependency instances the caller
    // already holds.
    @JvmStatic
    public fun newInstance(attachmentsRepository: AttachmentRepository,
        syncOperationStringProvider: SyncOperationStringProvider, forge: ForgeAPIEnvironment,
        fileSystem: FileSystem, context: Context, deleteState: AttachmentDeleteState):
        AttachmentsViewerProcessor.Factory = AttachmentsViewerProcessor.Factory(attachmentsRepository,
        syncOperationStringProvider, forge, fileSystem, context, deleteState)
  }
}
