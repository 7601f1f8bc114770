/*
 * Supplies AttachmentsComponentProcessor.Factory through Dagger's Factory interface. It holds five
 * dependencies as providers: a sync-operation string provider, the attachment repository, a file
 * system, the delete state and an Android Context. get resolves them, and newInstance passes them
 * in that order to the Processor.Factory constructor.
 */
package com.ixlebex.android.components.attachments.component.viewmodel

import android.content.Context
import com.ixlebex.android.components.attachments.AttachmentDeleteState
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.io.filesystem.FileSystem
import dagger.internal.Factory

public class AttachmentsComponentProcessor_Factory_Factory(
  private val syncOperationStringProvider: javax.inject.Provider<SyncOperationStringProvider>,
  private val attachmentsRepository: javax.inject.Provider<AttachmentRepository>,
  private val fileSystem: javax.inject.Provider<FileSystem>,
  private val deleteState: javax.inject.Provider<AttachmentDeleteState>,
  private val context: javax.inject.Provider<Context>
) : Factory<AttachmentsComponentProcessor.Factory> {
  /**
   * Resolves all five providers on every call and constructs a new Processor.Factory, so nothing
   * is cached here; any reuse depends only on what the providers return.
   */
  override fun `get`(): AttachmentsComponentProcessor.Factory = newInstance(syncOperationStringProvider.get(),
      attachmentsRepository.get(), fileSystem.get(), deleteState.get(), context.get())

  public companion object {
    // Wraps the providers without resolving them, so building this factory triggers no dependency
    // lookups.
    @JvmStatic
    public fun create(
      syncOperationStringProvider: javax.inject.Provider<SyncOperationStringProvider>,
      attachmentsRepository: javax.inject.Provider<AttachmentRepository>,
      fileSystem: javax.inject.Provider<FileSystem>,
      deleteState: javax.inject.Provider<AttachmentDeleteState>,
      context: javax.inject.Provider<Context>
    ): AttachmentsComponentProcessor_Factory_Factory =
        AttachmentsComponentProcessor_Factory_Factory(syncOperationStringProvider,
        attachmentsRepository, fileSystem, deleteState, context)

    // Builds directly from ready instances, skipping the providers.
    @JvmStatic
    public fun newInstance(
      syncOperationStringProvider: SyncOperationStringProvider,
      attachmentsRepository: AttachmentRepository,
      fileSystem: FileSystem,
      deleteState: AttachmentDeleteState,
      context: Context
    ): AttachmentsComponentProcessor.Factory = AttachmentsComponentProcessor.Factory(syncOperationStringProvider,
        attachmentsRepository, fileSystem, deleteState, context)
  }
}
