/*
 * Finds the current user's role models: it matches the user list against processor.getOxygenUid(),
 * splits that entry's comma-separated roles and fetches them from processor.rolesRepository.
 */
package com.ixlebex.android.acc.submittals.details.reviewer

import com.ixlebex.pgfoundation.GGSubmittalRolesUid
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalRolesModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalUserMeModel
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal class ReviewerRolesLookup(private val processor: GGSubmittalReviewerMobius.ReviewerProcessor) :
        (List<GGSubmittalUserMeModel>) -> Publisher<List<GGSubmittalRolesModel>> {
    override fun invoke(models: List<GGSubmittalUserMeModel>): Publisher<List<GGSubmittalRolesModel>> {
        val uid = processor.getOxygenUid().uidString
        // Entries with null or blank roles are skipped, so a later entry for the same uid can
        // still supply the roles.
        val rolesModel = models.firstOrNull {
            it.uid == uid && !it.roles.isNullOrBlank() }
        val roles = rolesModel?.roles
        return if (roles != null) {
            // Example: roles a,b become two GGSubmittalRolesUid values in one repository request.
            processor.rolesRepository.getRoles(roles.split(',').map { GGSubmittalRolesUid(it) })
                    .flowableList(processor.dbScheduler)
        } else {
            // With no usable entry, one empty list is emitted rather than no value at all.
            Flowable.just(emptyList<GGSubmittalRolesModel>())
        }
    }
}
