/*
 * Dagger factory that builds AcsCommentsProcessor.Factory from five injected providers. The
 * constructor only stores the providers. get() resolves them when an instance is requested and
 * hands the values to newInstance, which calls the AcsCommentsProcessor.Factory constructor with
 * the same argument order. create() is the static way to wire the providers in, and @JvmStatic
 * lets Java callers use create and newInstance without going through the companion.
 */
package com.ixlebex.android.components.comments

import android.content.Context
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.utils.OperationDescriptionRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class AcsCommentsProcessor_Factory_Factory(
    private val commentsRepository: Provider<CommentRepository>,
    private val operationDescriptionRepository: Provider<OperationDescriptionRepository>,
    private val usersRepository: Provider<UserRepository>,
    private val syncOperationStringProvider: Provider<SyncOperationStringProvider>,
    private val context: Provider<Context>
) : Factory<AcsCommentsProcessor.Factory> {
    /**
     * Every call pulls a value from all five providers and constructs a new
     * AcsCommentsProcessor.Factory. Nothing is cached here, so any sharing depends on how the
     * providers themselves are bound.
     */
    override fun get(): AcsCommentsProcessor.Factory =
        newInstance(
            commentsRepository.get(),
            operationDescriptionRepository.get(),
            usersRepository.get(),
            syncOperationStringProvider.get(),
            context.get()
        )

    companion object {
        @JvmStatic
        fun create(
            commentsRepository: Provider<CommentRepository>,
            operationDescriptionRepository: Provider<OperationDescriptionRepository>,
            usersRepository: Provider<UserRepository>,
            syncOperationStringProvider: Provider<SyncOperationStringProvider>,
            context: Provider<Context>
        ): AcsCommentsProcessor_Factory_Factory {
            return AcsCommentsProcessor_Factory_Factory(
                commentsRepository, operationDescriptionRepository, usersRepository,  syncOperationStringProvider, context
            )
        }

        // Builds the factory straight from already-resolved dependencies, with no providers
        // involved. get() delegates here, so both paths construct it the same way.
        @JvmStatic
        fun newInstance(
            commentsRepository: CommentRepository,
            operationDescriptionRepository: OperationDescriptionRepository,
            usersRepository: UserRepository,
            syncOperationStringProvider: SyncOperationStringProvider,
            context: Context
        ): AcsCommentsProcessor.Factory = AcsCommentsProcessor.Factory(
            commentsRepository, operationDescriptionRepository, usersRepository, syncOperationStringProvider, context
        )
    }
}
