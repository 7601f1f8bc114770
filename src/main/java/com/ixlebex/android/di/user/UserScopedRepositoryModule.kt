/*
 * Adds bindings to the user graph by reading them off shared foundation objects: the current-user
 * repository and store come from GlobalObjectRepository, and global sync comes from the foundation
 * context's global context.
 */
package com.ixlebex.android.di.user

import com.ixlebex.android.domain.di.UserScope
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.sync.global.GlobalSync
import com.squareup.anvil.annotations.ContributesTo
import dagger.Provides
import dagger.Module

@Module
@ContributesTo(UserScope::class)
class UserScopedRepositoryModule {
    @Provides
    @UserScope
    fun provideCurrentUserRepository(globalObjectRepository: GlobalObjectRepository): CurrentUserRepository {
        return globalObjectRepository.currentUserRepository;
    }

    @Provides
    @UserScope
    fun provideCurrentUserStore(globalObjectRepository: GlobalObjectRepository): CurrentUserStore {
        return globalObjectRepository.currentUserStore;
    }

    @Provides
    @UserScope
    fun provideGlobalSync(pgFoundationContext: PGFoundationContext): GlobalSync {
        return pgFoundationContext.globalContext.globalSync
    }

    /** The signed-in user's oxygen uid as a string, for the classes that take it in that form. */
    @Provides
    fun provideOxygenUidString(getOxygenUid: () -> OxygenUid): () -> String? = { getOxygenUid().uidString }
}
