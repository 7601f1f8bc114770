/*
 * RxJava BiFunction that merges an RFI list and a users-by-id map into RFI domain models plus a
 * missing count. The type parameters are not checked, so apply assumes the first input is the list
 * and the second the map.
 */
package com.ixlebex.android.domain.references

import com.ixlebex.android.domain.acsRfi.PGRfiListAndMissingCount
import com.ixlebex.android.domain.acsRfi.toPGRfiListModel
import com.ixlebex.android.domain.extensions.createFormerUser
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.rfis.models.RfiListModel
import io.reactivex.functions.BiFunction

class RfiCombiner<T1 : Any, T2 : Any, R : Any>(
    private val rfiUids: List<*>,
    private val repository: ReferenceRepository
) : BiFunction<T1, T2, R> {

    override fun apply(t1: T1, t2: T2): R {
        val usersById = t2 as Map<String, UserModel.Build.User>
        val rfis = t1 as List<RfiListModel>

        val domainRfis = rfis.map {
            it.toPGRfiListModel(
                it.assignees.map { uid ->
                    usersById[uid] ?: createFormerUser(uid)
                },
                repository.projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_RFI_STATUSES_NEW_COLORS)
            )
        }

        // E.g. 3 uids and 2 RFIs give 1 missing.
        return PGRfiListAndMissingCount(domainRfis, rfiUids.size - rfis.size) as R
    }
}
