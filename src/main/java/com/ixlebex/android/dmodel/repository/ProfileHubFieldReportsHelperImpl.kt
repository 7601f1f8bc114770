/*
 * Supplies the profile hub with two lists of form entries, each read through repositories filtered
 * by the current project. Assigned drafts for the current user are mapped one to one into
 * ProfileHubForm values. Creatable types merge two streams with combineLatest. Recently submitted
 * templates come first, followed by other creatable form types not already listed, taking only as
 * many as the limit leaves room for. Each repository result is turned into an Observable to match
 * the interface's return types.
 */
package com.ixlebex.android.dmodel.repository

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.forms.model.ProfileHubForm
import com.ixlebex.android.domain.interfaces.ProfileHubFieldReportsHelper
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.room.partials.FieldReportInstanceRecentlyUsed
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.squareup.anvil.annotations.ContributesBinding

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import okhttp3.internal.toImmutableList
import javax.inject.Inject

@ContributesBinding(ActivityScope::class)
class ProfileHubFieldReportsHelperImpl @Inject constructor(
    projectUid: ProjectUid,
    private val fieldReportsRepository: FieldReportsRepository,
    private val formRepository: FormRepository,
    private val userUid: UserUid
) : ProfileHubFieldReportsHelper {

    /**
     * Only the string form of the project uid is kept, because that is what every repository query
     * here takes.
     */
    private val projectUid = projectUid.uidString

    override fun getAssignedForms(): Observable<List<ProfileHubForm>> {
        return getAssignedFormsFromRoom()
    }

    override fun getCreatableTypes(limit: Int): Observable<List<ProfileHubForm>> {
        return getCreatableTypesFromRoom(limit)
    }

    private fun getAssignedFormsFromRoom(): Observable<List<ProfileHubForm>> {
        // Drafts with a null title are kept and shown with an empty title rather than dropped.
        return fieldReportsRepository.getAssignedDrafts(projectUid, userUid.uidString)
                .toObservable()
                .map { fieldReports ->
                    fieldReports.map { fieldReport ->
                        ProfileHubForm(fieldReport.uid, fieldReport.title.orEmpty())
                    }
                }
    }

    private fun getCreatableTypesFromRoom(limit: Int): Observable<List<ProfileHubForm>> {
        val recentlyUsedCreatableTypesObservable = fieldReportsRepository
                .getRecentSubmittedTemplates(projectUid, limit)
                .toObservable()
        val creatableTypesObservable = formRepository
                .getCreatableFormTypes(projectUid)
                .toObservable()

        // combineLatest emits only after both sources have emitted, then reruns the merge whenever
        // either one emits again, so the result follows changes to either list.
        return Observable.combineLatest<List<FieldReportInstanceRecentlyUsed>,
                List<FieldReportTypePlaceholder>,
                List<ProfileHubForm>>(
                recentlyUsedCreatableTypesObservable,
                creatableTypesObservable,
                BiFunction { recentlyUsedFieldReportTypes, fieldReportTypes ->

                    val creatableTypes = mutableListOf<ProfileHubForm>()
                    // Recent entries with no template type uid are skipped, so they take up none
                    // of the limit.
                    recentlyUsedFieldReportTypes.forEach { fieldReport ->
                        val typeId = fieldReport.templateTypeUid
                        val typeName = fieldReport.templateTypeName.orEmpty()
                        typeId?.let {
                            val formType = ProfileHubForm(it, typeName)
                            creatableTypes += formType
                        }
                    }

                    // Example: with limit 5 and two usable recent entries, maxRecentlyUsed is 3,
                    // so at most three more types are appended, giving five in total.
                    val maxRecentlyUsed = limit - creatableTypes.size
                    val remainingTypes = fieldReportTypes
                            .map { ProfileHubForm(it.uid, it.name.orEmpty()) }
                            .filterNot { creatableTypes.contains(it) }
                            .take(maxRecentlyUsed)

                    creatableTypes += remainingTypes

                    creatableTypes.toImmutableList()
                })
    }
}
