/*
 * Builds an AcsRfiRepository for dependency injection from fifteen injected providers. The class
 * keeps the providers and resolves all of them each time get() is called, then hands the resolved
 * values to newInstance. The companion object offers two entry points: create wraps providers into
 * a factory, and newInstance calls the repository constructor directly with ready values.
 * Arguments pass through in the same fixed order at every step, and that order must match the
 * AcsRfiRepository constructor.
 */
package com.ixlebex.android.components.acsRfis

import android.content.Context
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiResponseRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiTypeRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Each field is a Provider rather than a value, so nothing is resolved when the factory is built.
 * Whether repeated get() calls share instances depends on how each Provider is bound.
 */
public class AcsRfiRepository_Factory(
    private val projectUid: Provider<ProjectUid>,
    private val flagBearer: Provider<AcsRfiFlagBearer>,
    private val rfiRepository: Provider<RfiRepository>,
    private val attachmentRepository: Provider<AttachmentRepository>,
    private val rfiUserRepository: Provider<RfiUserRepository>,
    private val roleRepository: Provider<RoleRepository>,
    private val companyRepository: Provider<CompanyRepository>,
    private val rfiTypeRepository: Provider<RfiTypeRepository>,
    private val locationRepository: Provider<GGLocationRepository>,
    private val ptzRepo: Provider<AcsRfiProjectTimeZoneRepository>,
    private val currentUserRepository: Provider<CurrentUserRepository>,
    private val usersMeRepository: Provider<RfiUserMeRepository>,
    private val rfiResponseRepository: Provider<RfiResponseRepository>,
    private val getOxygenUid: Provider<Function0<OxygenUid>>,
    private val context: Provider<Context>
) : Factory<AcsRfiRepository> {
    /**
     * Calls get() on all fifteen providers on every invocation and forwards the results to
     * newInstance. The getOxygenUid provider yields a Function0, so the repository receives the
     * function itself and not an OxygenUid value.
     */
    public override fun `get`(): AcsRfiRepository = newInstance(projectUid.`get`(),
            flagBearer.`get`(), rfiRepository.`get`(), attachmentRepository.`get`(),
            rfiUserRepository.`get`(), roleRepository.`get`(), companyRepository.`get`(),
            rfiTypeRepository.`get`(), locationRepository.`get`(), ptzRepo.`get`(),
            currentUserRepository.`get`(), usersMeRepository.`get`(), rfiResponseRepository.`get`(),
            getOxygenUid.`get`(), context.`get`())

    public companion object {
        // Only stores the providers in a new factory and resolves none of them. Keep the parameter
        // order identical to the constructor, because many parameters share similar repository
        // types.
        @JvmStatic
        public fun create(
            projectUid: Provider<ProjectUid>,
            flagBearer: Provider<AcsRfiFlagBearer>,
            rfiRepository: Provider<RfiRepository>,
            attachmentRepository: Provider<AttachmentRepository>,
            rfiUserRepository: Provider<RfiUserRepository>,
            roleRepository: Provider<RoleRepository>,
            companyRepository: Provider<CompanyRepository>,
            rfiTypeRepository: Provider<RfiTypeRepository>,
            locationRepository: Provider<GGLocationRepository>,
            ptzRepo: Provider<AcsRfiProjectTimeZoneRepository>,
            currentUserRepository: Provider<CurrentUserRepository>,
            usersMeRepository: Provider<RfiUserMeRepository>,
            rfiResponseRepository: Provider<RfiResponseRepository>,
            getOxygenUid: Provider<Function0<OxygenUid>>,
            context: Provider<Context>
        ): AcsRfiRepository_Factory = AcsRfiRepository_Factory(projectUid, flagBearer,
            rfiRepository, attachmentRepository, rfiUserRepository, roleRepository,
            companyRepository, rfiTypeRepository, locationRepository, ptzRepo, currentUserRepository,
            usersMeRepository, rfiResponseRepository, getOxygenUid, context)

        // Constructs the repository directly from already-resolved dependencies, bypassing the
        // providers; get() goes through this same path.
        @JvmStatic
        public fun newInstance(
            projectUid: ProjectUid,
            flagBearer: AcsRfiFlagBearer,
            rfiRepository: RfiRepository,
            attachmentRepository: AttachmentRepository,
            rfiUserRepository: RfiUserRepository,
            roleRepository: RoleRepository,
            companyRepository: CompanyRepository,
            rfiTypeRepository: RfiTypeRepository,
            locationRepository: GGLocationRepository,
            ptzRepo: AcsRfiProjectTimeZoneRepository,
            currentUserRepository: CurrentUserRepository,
            usersMeRepository: RfiUserMeRepository,
            rfiResponseRepository: RfiResponseRepository,
            getOxygenUid: Function0<OxygenUid>,
            context: Context
        ): AcsRfiRepository = AcsRfiRepository(projectUid, flagBearer, rfiRepository,
            attachmentRepository, rfiUserRepository, roleRepository, companyRepository,
            rfiTypeRepository, locationRepository, ptzRepo, currentUserRepository, usersMeRepository,
            rfiResponseRepository, getOxygenUid, context)
    }
}
