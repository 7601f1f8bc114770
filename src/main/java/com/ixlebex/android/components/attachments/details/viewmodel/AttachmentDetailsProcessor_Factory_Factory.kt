/*
 * Supplies AttachmentDetailsProcessor.Factory instances through Dagger's Factory interface,
 * reading each of the four dependencies from its Provider.
 */
package com.ixlebex.android.components.attachments.details.viewmodel

import com.ixlebex.android.components.attachments.AttachmentDeleteState
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import dagger.internal.Factory
import javax.inject.Provider

class AttachmentDetailsProcessor_Factory_Factory(
    private val syncOperationStringProvider: Provider<SyncOperationStringProvider>,
    private val attachmentsRepository: Provider<AttachmentRepository>,
    private val userRepository: Provider<UserRepository>,
    private val deleteState: Provider<AttachmentDeleteState>
) : Factory<AttachmentDetailsProcessor.Factory> {
    /**
     * Each call asks every Provider for its value at that moment and builds a new Factory, so
     * whether dependencies are shared depends on how the Providers are scoped.
     */
    override fun get(): AttachmentDetailsProcessor.Factory =
        newInstance(syncOperationStringProvider.get(), attachmentsRepository.get(), userRepository.get(), deleteState.get())

    companion object {
        // Wraps the four Providers without resolving them; nothing is fetched until get is called.
        @JvmStatic
        fun create(
            syncOperationStringProvider: Provider<SyncOperationStringProvider>,
            attachmentsRepository: Provider<AttachmentRepository>,
            userRepository: Provider<UserRepository>,
            deleteState: Provider<AttachmentDeleteState>
        ) = AttachmentDetailsProcessor_Factory_Factory(syncOperationStringProvider, attachmentsRepository, userRepository, deleteState)

        // Builds the Factory directly from already resolved dependencies, and get delegates here
        // so both paths construct it the same way.
        @JvmStatic
        fun newInstance(
            syncOperationStringProvider: SyncOperationStringProvider,
            attachmentsRepository: AttachmentRepository,
            userRepository: UserRepository,
            deleteState: AttachmentDeleteState
        ) = AttachmentDetailsProcessor.Factory(syncOperationStringProvider, attachmentsRepository, userRepository, deleteState)
    }
}
