/*
 * Holds lazily built accessors over the anonymous databases; the feature-flag repository is built
 * from the main database's feature-flag queries on first use. Callers outside the module get it
 * only through its interface.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.feature.flags.repositories.AnonymousFeatureFlagsRepository
import com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories.AnonymousFeatureFlagsRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.anonymous.PGAnonymousDatabase
import com.ixlebex.pgfoundation.sqldelight.anonymousdev.PGAnonymousDevDatabase

class AnonymousObjectRepository(
    pgDatabase: PGAnonymousDatabase,
    devDatabaseProvider: () -> Any?
)  {

    /**
     * The provider runs only on first access, and the cast fails there if it returns null or
     * another type.
     */
    private val devDatabaseAccessor: PGAnonymousDevDatabase by lazy {
        devDatabaseProvider.invoke() as PGAnonymousDevDatabase
    }

    internal val anonymousFeatureFlagsRepositoryImpl: AnonymousFeatureFlagsRepositoryImpl by lazy {
        AnonymousFeatureFlagsRepositoryImpl(pgDatabase.featureFlagsQueries)
    }

    val anonymousFeatureFlagsRepository: AnonymousFeatureFlagsRepository
        get() = anonymousFeatureFlagsRepositoryImpl

}
