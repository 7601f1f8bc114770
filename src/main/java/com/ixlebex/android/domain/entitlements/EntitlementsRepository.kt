package com.ixlebex.android.domain.entitlements

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.asSingle
import com.ixlebex.pgfoundation.feature.admin.EntitlementType
import com.ixlebex.pgfoundation.feature.admin.repositories.EntitlementRepository
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Single

/**
 * Answers entitlement queries for one project, choosing the backend from the project mode.
 */
class EntitlementsRepository(private val projectUid: ProjectUid,
                                  private val getProjectMode: (ProjectUid) -> ProjectMode,
                                  private val globalObjectRepository: GlobalObjectRepository,
                                  private val pgEntitlementsRepository: PGEntitlementsRepository,
                                  private val entitlementsProvider: EntitlementsProvider,
                                  private val pgfGetEntitlementExists: (String) -> Single<Boolean> =
                                          { defaultPGFEntitlementExistsEval(globalObjectRepository.entitlementRepository,
                                                  projectUid, it) }) {

    /*
        The entitlementExists call is wrapped in a lambda; pgfGetEntitlementExists can replace it
     */
    companion object {

        /**
         * Default for pgfGetEntitlementExists; a test or caller can pass another lambda instead.
         */
        private val defaultPGFEntitlementExistsEval: (EntitlementRepository, ProjectUid, String) -> Single<Boolean> =
                { globalEntitlementRepo, projId, serviceType ->
                    globalEntitlementRepo.entitlementExists(projId, serviceType).asSingle()
                }
    }

    fun getAllEntitlements(): Single<List<Entitlement>> {
        // The mode is read again on every call, not cached.
        val mode = getProjectMode(projectUid)
        return when(mode) {
            ProjectMode.BUILD -> {
                // firstOrError takes only the first emitted list; a stream that completes without
                // emitting gives NoSuchElementException.
                globalObjectRepository.entitlementRepository.entitlementsList(projectUid).flowableList().firstOrError()
                        .map { it.map { item -> item.toDomain() } }
            }
            ProjectMode.IXLEBEX -> {
                pgEntitlementsRepository.getAllEntitlements()
            }
        }
    }

    // BUILD mode answers GoldenGate and Custom, IXLEBEX mode answers IxleBex and Custom; any
    // other type gives false.
    fun hasEntitlement(serviceType: ServiceType): Single<Boolean> {
        val mode = getProjectMode(projectUid)
        return when (mode) {
            ProjectMode.BUILD -> {
                when (serviceType) {
                    is ServiceType.GoldenGate -> Single.fromCallable {
                            // Runs on subscribe, so an exception reaches the subscriber as an
                            // error.
                            entitlementsProvider.entitlementExists(serviceType.entitlement)
                    }
                    is ServiceType.Custom -> {
                        // Unlike the IXLEBEX branch, errors here are not turned into false.
                        pgfGetEntitlementExists(serviceType.entitlementName)
                    }
                    else -> Single.fromCallable {
                        false
                    }
                }
            }
            ProjectMode.IXLEBEX -> {
                val entitlementName: String?
                entitlementName = when (serviceType) {
                    is ServiceType.IxleBex -> serviceType.entitlementName
                    is ServiceType.Custom -> serviceType.entitlementName
                    else -> null
                }
                // A failed or missing lookup and a disabled entitlement both give false.
                entitlementName?.let {
                    // see if we have a IxleBex entitlement of the right flavor
                    pgEntitlementsRepository.getEntitlement(it)
                            .map {
                                it.enabled
                            }
                            .onErrorReturn {
                                // there wasn't a valid entitlement, so return false
                                false
                            }
                } ?: Single.fromCallable {
                    // the service type has no IxleBex entitlement name
                    false
                }
            }
        }
    }

    // extensibility - a specific customer can configure an entitlement on their Core backend.  It is used by adding a new
    // variant below OR using ServiceType.Custom with an extra parameter for the customer specific entitlement name
    sealed class ServiceType {
        /**
         * The name is used unchanged in either mode.
         */
        class Custom(val entitlementName: String) : ServiceType()
        // list of GoldenGate entitlements
        sealed class GoldenGate(val entitlement: EntitlementType) : ServiceType() {
            object Assets : GoldenGate(EntitlementType.ASSETS)
            object Documents : GoldenGate(EntitlementType.DOCUMENTS)
            object Forms : GoldenGate(EntitlementType.FORMS)
            object Issues : GoldenGate(EntitlementType.ISSUES)
            object Meetings : GoldenGate(EntitlementType.MEETINGS)
            object Rfi : GoldenGate(EntitlementType.RFI)
            object Sheets : GoldenGate(EntitlementType.SHEETS)
            object Submittals : GoldenGate(EntitlementType.SUBMITTALS)
        }
        sealed class IxleBex(val entitlementName: String) : ServiceType() {
            object Meetings : IxleBex("meetings")
            object Submittals : IxleBex("submittals")
            object RfiV2 : IxleBex("rfi_v2")
            /**
             * Same name as RfiV2 in upper case; each is looked up exactly as written.
             */
            object LegacyRfiV2 : IxleBex("RFI_V2")
        }
    }
}
