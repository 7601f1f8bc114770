/*
 * Given the uids of forms whose assigned sections are incomplete, builds a stream of at-a-glance
 * view models for drafts visible through group roles. It pairs the project's creatable form types
 * with a DAO query of draft rows filtered by the assignee uids and capped by the row limit,
 * recombines whenever either source emits, and then attaches per-form sizes through
 * AtAGlanceBlobSizeMapper.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.fieldreports.home.viewmodel.AtAGlanceViewModel
import com.ixlebex.android.room.partials.FieldReportInstanceAtAGlance
import com.ixlebex.pgfoundation.FormUid

import io.reactivex.Flowable

import org.reactivestreams.Publisher

internal class AtAGlanceGroupDraftsFlow(
    private val repository: FormRepository,
    private val projectUid: String,
    private val listAssigneeUid: List<String>,
    private val limit: Int
) : (List<FormUid>) -> Publisher<AtAGlanceViewModel> {

    override fun invoke(
        formUidsWithSectionsIncomplete: List<FormUid>
    ): Publisher<AtAGlanceViewModel> {
        // Both source streams are built anew on each invocation, so a changed uid list yields a
        // fresh query.
        val creatableTypes = repository.getCreatableFormTypes(projectUid)

        val draftsCreatedByCurrentUserGivenGroupRole: Flowable<List<FieldReportInstanceAtAGlance>> =
            repository.formsPlaceholderDao.observeMyRecentDraftsGroupPermissions(
                projectUid = projectUid,
                userUid = repository.userUid,
                listAssigneeUid = listAssigneeUid,
                limit = limit,
                status = Status.DRAFT.wireValue,
                formUidsWithSectionsAssigned = formUidsWithSectionsIncomplete.map { it.uidString }
            )

        // Nothing is emitted until both sources have emitted once; after that, each emission from
        // either one rebuilds the model and repeats the size lookups.
        return Flowable.combineLatest(
            creatableTypes,
            draftsCreatedByCurrentUserGivenGroupRole,
            AtAGlanceGroupTemplatesCombiner
        ).map(AtAGlanceBlobSizeMapper(repository))

    }
}
