/*
 * Builds reactive streams of RFI list models for a reference picker. getListWithoutVoid maps every
 * emission of the repository's RFI list into PGRfiListModel items. Each assignee id is resolved to
 * a user, or to a former-user placeholder when lookup gives null. Assignees are sorted by name,
 * the new-status-colors flag is passed in, and VOID RFIs are then dropped.
 * getListWithoutVoidAndReferredFromRfiId builds on that same stream and also removes the RFI being
 * referenced from.
 */
package com.ixlebex.android.domain.acsRfi

import com.ixlebex.android.domain.extensions.createFormerUser
import com.ixlebex.android.domain.extensions.sortByNames
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiMaintenanceMode
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable
import javax.inject.Inject

class AcsRfiReferencePickerRepository @Inject constructor(
    val projectUid: ProjectUid,
    private val rfiRepository: RfiRepository,
    private val userRepository: RfiUserRepository,
    val projectFlags: ProjectFlags,
) {
    /**
     * Evaluated once in the initializer, so later reads return that stored value.
     */
    val maintenanceMode: RfiMaintenanceMode = rfiRepository.maintenanceMode()

    /**
     * For RFIs with ids A, B, C and referencedFromRfi B, it emits [A, C]; an id matching none
     * leaves the list as is.
     */
    fun getListWithoutVoidAndReferredFromRfiId(referencedFromRfi: String): Flowable<List<PGRfiListModel>> = getListWithoutVoid().map {
        it.filterNot { rfi ->
            rfi.acsRfiUid.uid == referencedFromRfi
        }
    }

    fun getListWithoutVoid(): Flowable<List<PGRfiListModel>> = rfiRepository.rfiList()
        .flowableList()
        .map {
            // Status filtering runs after mapping, so assignee lookups and the flag check also
            // happen for RFIs that are VOID.
            it.map { rfi ->
                rfi.toPGRfiListModel(
                    rfi.assignees.map { oxygenId ->
                        getUserModelFromOxygenId(oxygenId, userRepository, projectUid)
                            ?: createFormerUser(oxygenId)
                    }.sortByNames(),
                    projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_RFI_STATUSES_NEW_COLORS)
                )
            }.filter { rfi ->
                rfi.status != RfiStatus.VOID
            }
        }
}
