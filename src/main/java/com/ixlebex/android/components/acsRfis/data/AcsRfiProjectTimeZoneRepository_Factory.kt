/*
 * Dagger factory that builds AcsRfiProjectTimeZoneRepository from providers of its three
 * dependencies. create only stores the providers. Each get() resolves all three at that moment and
 * passes them to newInstance, which calls the constructor.
 */
package com.ixlebex.android.components.acsRfis.data

import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.repositories.ProjectListRepository
import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiProjectTimeZoneRepository_Factory(
    private val projectListRepository: Provider<ProjectListRepository>,
    private val flagBearer: Provider<AcsRfiFlagBearer>,
    private val projectUid: Provider<ProjectUid>,
) : Factory<AcsRfiProjectTimeZoneRepository> {
    /**
     * Constructs a new repository on every call, using whatever each provider returns right then.
     */
    override fun get(): AcsRfiProjectTimeZoneRepository = newInstance(
        projectListRepository.get(),
        flagBearer.get(),
        projectUid.get()
    )

    companion object {
        // Static so generated Java component code can call it without the companion instance.
        @JvmStatic
        fun create(
            projectListRepository: Provider<ProjectListRepository>,
            flagBearer: Provider<AcsRfiFlagBearer>,
            projectUid: Provider<ProjectUid>,
        ): AcsRfiProjectTimeZoneRepository_Factory =
            AcsRfiProjectTimeZoneRepository_Factory(
                projectListRepository,
                flagBearer,
                projectUid
            )

        // Lets callers build the repository from already resolved dependencies, skipping the
        // providers.
        @JvmStatic
        fun newInstance(
            projectListRepository: ProjectListRepository,
            flagBearer: AcsRfiFlagBearer,
            projectUid: ProjectUid,
        ): AcsRfiProjectTimeZoneRepository =
            AcsRfiProjectTimeZoneRepository(
                projectListRepository,
                flagBearer,
                projectUid
            )
    }
}
