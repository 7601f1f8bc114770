/*
 * Builds a stream of at-a-glance view models for the current user's recent drafts in a project,
 * given the uid strings of forms with incomplete assigned sections. It combines the creatable form
 * types with a DAO query filtered by the user's uid, draft status, the row limit, those form uids
 * and the template types the user manages. No size mapping follows, unlike the group variant.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.fieldreports.home.viewmodel.AtAGlanceViewModel
import com.ixlebex.android.room.partials.FieldReportInstanceAtAGlance
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel

import io.reactivex.Flowable

import org.reactivestreams.Publisher

internal class AtAGlanceRecentDraftsFlow(
    private val repository: FormRepository,
    private val projectUid: String,
    private val userModel: UserModel,
    private val limit: Int
) : (List<String>) -> Publisher<AtAGlanceViewModel> {

    override fun invoke(
        listFormUidStringsWhereSectionsAssignedIncomplete: List<String>
    ): Publisher<AtAGlanceViewModel> {

        // Queried on every invocation and passed to the DAO as the list of template types the user
        // manages.
        val userIsManager = repository.getTemplateTypeUidCurrentUserIsManager()
        val creatableTypes = repository.getCreatableFormTypes(projectUid)

        val draftsCreatedByCurrentUser: Flowable<List<FieldReportInstanceAtAGlance>> =
            repository.formsPlaceholderDao.observeMyRecentDrafts(
                projectUid = projectUid,
                userUid = userModel.uid.uidString,
                limit = limit,
                status = Status.DRAFT.wireValue,
                formUidsWithSectionsAssigned = listFormUidStringsWhereSectionsAssignedIncomplete,
                listTemplateTypeUidCurrentUserIsManager = userIsManager
            )

        // Emits only after both sources have produced a value; each later emission from either
        // recombines them.
        return Flowable.combineLatest(
            creatableTypes,
            draftsCreatedByCurrentUser,
            AtAGlanceCreatableTemplatesCombiner
        )

    }

}
