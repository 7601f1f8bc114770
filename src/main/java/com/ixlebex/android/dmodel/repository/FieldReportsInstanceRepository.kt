/*
 * Reads field report instances for the current project from Room and applies per-user visibility
 * rules to them. The instance list, draft count and draft list each first take a one-shot snapshot
 * of the current user's group memberships. From that snapshot, the permission manager decides
 * which SQL filters apply or whether to emit nothing. The form-model path batch-loads the creator
 * and updater users and maps each row to a FormModel. It can then split one form into several
 * entries, one per requested schema found in its parsed layout. The schema title numbering uses a
 * section counter kept as a class field, so that walk is synchronized.
 */
package com.ixlebex.android.dmodel.repository

import android.content.Context
import android.text.TextUtils

import androidx.sqlite.db.SimpleSQLiteQuery

import com.ixlebex.android.core.forms.Status as PGStatus
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.dmodel.dao.PersistentGroupMembershipDao
import com.ixlebex.android.dmodel.groups.PersistentGroupMembership
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportPgFormJson
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.io.json.fieldreports.pgf.PgfJson
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.parsers.json.fieldreports.FieldReportException
import com.ixlebex.android.permissions.PGPermissionManager
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.partials.FieldReportInstanceRecentlyUsed
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

import io.reactivex.Flowable

import java.util.HashMap
import java.util.LinkedList

import rx.Observable
import javax.inject.Inject

class FieldReportsInstanceRepository @Inject constructor(
    @AppContext private val context: Context,
    private val groupMembershipDao: PersistentGroupMembershipDao,
    private val permissionManager: PGPermissionManager,
    private val instancesDao: FieldReportInstanceDao,
    private val preferences: Preferences,
    internal val projectUid: ProjectUid,
    private val projectFlags: ProjectFlags,
    private val projectMode: ProjectMode,
    private val userRepository: UserRepository
) : FormRepository{

    /**
     * Rename is allowed only when the FORMS_RENAME flag is on and the project runs in BUILD mode;
     * otherwise mapped forms get a null formName.
     */
    internal fun isFormRenameEnable() =
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_RENAME) && projectMode == ProjectMode.BUILD

    fun fetchAll(): Flowable<List<FieldReportInstanceEntity>> {
        return instancesDao.fetchByProjectUid(projectUid.uidString)
    }

    fun instancesFlowable(
        currentUserId: String,
        type: FieldReportTypeEntity,
        statusFilter: Set<PGStatus>
    ): Flowable<List<FieldReportInstanceEntity>> {
        // Filters are appended in a fixed order: draft exclusion, creator restriction, then status
        // list. Each fragment starts with "AND " and ends with a space so they can be concatenated
        // directly.
        val extraFilter = LinkedList<String>()
        return getCurrentUserGroupMemberships()
            .switchMap { memberships: List<PersistentGroupMembership> ->
                if (!permissionManager.canSubmitReports(type, memberships) &&
                    !type.visibleToReviewer
                ) {
                    // hidden report -- can't submit, and not visible to reviewers: exclude drafts
                    extraFilter.add(noDraftsQuery)
                }
                if (!permissionManager.canReviewReports(type, memberships) &&
                    !type.coeditingEnabled &&
                    !type.hasDraftAssignee
                ) {
                    // regular user, not a reviewer -- can only see my own reports
                    // unless co-editing is enabled or drafts have an assignee
                    extraFilter.add(createdByQuery(currentUserId))
                }
                // This RxJava 1 chain has no scheduler, so subscribe runs synchronously and the
                // status clause is already in extraFilter before the query string is built below.
                // For statuses A and B the clause becomes "AND status IN ('a','b') " using their
                // wire values.
                Observable.from(statusFilter)
                    .map { status: PGStatus -> status.wireValue }
                    .toList().subscribe { extraFilter.add(statusQuery(it)) }
                // The filter list is built in full inside switchMap before the DAO is called, so
                // the resulting Flowable re-emits with a fixed query whenever the table changes.
                instancesDao!!.fetchInstancesWithFilters(
                    SimpleSQLiteQuery(
                        buildInstancesListFilterQuery(
                            type,
                            extraFilter
                        )
                    )
                )
            }
    }

    /**
     * Applies the same hidden-report rule as instancesFlowable. A user who can't submit this type,
     * when it is also not visible to reviewers, gets a constant 0 instead of the DAO count.
     */
    fun draftCount(reportType: FieldReportTypeEntity): Flowable<Long> {
        return getCurrentUserGroupMemberships()
            .switchMap { memberships: List<PersistentGroupMembership> ->
                if (!permissionManager.canSubmitReports(
                        reportType,
                        memberships
                    ) && !reportType.visibleToReviewer
                ) {
                    Flowable.just(0L)
                } else {
                    instancesDao!!.getDraftCount(reportType.uid)
                }
            }
    }

    /**
     * Under the same hidden-report rule this emits one empty list; otherwise it streams the DAO's
     * drafts for the type.
     */
    fun drafts(reportType: FieldReportTypeEntity): Flowable<List<FieldReportInstanceEntity>> {
        return getCurrentUserGroupMemberships()
            .switchMap { memberships: List<PersistentGroupMembership> ->
                if (!permissionManager.canSubmitReports(reportType, memberships) &&
                    !reportType.visibleToReviewer
                ) {
                    Flowable.just(emptyList<FieldReportInstanceEntity>())
                } else {
                    instancesDao!!.getDrafts(reportType.uid)
                }
            }
    }

    fun instanceFromUid(instanceUid: String): Flowable<List<FieldReportInstanceEntity>> {
        return instancesDao.fetchInstanceByUid(instanceUid)
    }

    private fun instancesFromUids(
        uids: List<String>,
        listStatus: List<String>
    ): Flowable<List<FieldReportInstanceEntity>> {
        return instancesDao.fetchInstancesByUids(uids, listStatus)
    }

    override fun fetchByUids(uids: List<String>): Flowable<List<FormModel>>{
        // Status expansion needs both BUILD mode and the FORMS_STATUS_EXPANSION flag. It adds
        // IN_REVIEW to the statuses the DAO query accepts.
        val ffFormStatusExpansionEnabled = projectMode == ProjectMode.BUILD &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)

        val listStatus = if(ffFormStatusExpansionEnabled){
            listOf(
                Status.DRAFT.wireValue, Status.SUBMITTED.wireValue,
                Status.ARCHIVED.wireValue, Status.IN_REVIEW.wireValue
            )
        } else{
            listOf(
                Status.DRAFT.wireValue, Status.SUBMITTED.wireValue,
                Status.ARCHIVED.wireValue
            )
        }
        // Collects every non-null creator and updater uid across the rows, so users are fetched in
        // one call rather than once per form.
        return instancesFromUids(uids, listStatus).flatMap { forms ->
            val mutableUserUIDList = ArrayList<String>()
            forms?.forEach {
                listOfNotNull(
                    it?.createdBy, it?.updatedBy
                ).let { it1 -> mutableUserUIDList.addAll(it1) }
            }
            userRepository.getUsersFromPG(mutableUserUIDList).map { users ->
                forms.filter { Status.statusFrom(it?.status) != Status.DISCARDED &&
                        Status.statusFrom(it?.status) != Status.OTHER }.map{
                    FormModel.IxlebexOrAccFromRoom(
                        uid = it.uid,
                        createdByName = users.firstOrNull{ user -> user.uid == it?.createdBy }?.formattedName,
                        updatedByName = users.firstOrNull{ user -> user.uid == it?.updatedBy }?.formattedName,
                        updatedAt = it?.updatedAt,
                        createdAt = it?.createdAt,
                        userCreatedAt = it.userCreatedAt,
                        projectUid = projectUid,
                        reportDate = it?.reportDate,
                        containerUid = it?.containerUid,
                        status = it?.status,
                        description = it?.description,
                        templateTypeName = it?.templateTypeName,
                        templateTypeUid = it?.templateTypeUid,
                        title = it?.title,
                        pgForm = it?.pgForm,
                        hasPdf = it?.hasPdf,
                        hasWeather = it?.hasWeather,
                        lastFetchedAt = it.lastFetchedAt,
                        assigneeUid = it?.assigneeUid,
                        reportNum = it?.reportNum,
                        formName = if(isFormRenameEnable()) it?.formName else null,
                        isStatusExpansionEnabled = ffFormStatusExpansionEnabled
                    )
                }
            }
        }
    }


    override fun countFormsWithLocation(): Long {
        return instancesDao.countFormsWithLocation()
    }

    override fun countFormsForLocationIds(locationUids: List<String>): Long {
        return instancesDao.countFormsForLocationIds(locationUids)
    }

    /**
     * Maps each form uid to the schema uids wanted for it. A form whose layout matches none of
     * them is kept once unchanged. A form matching two schemas yields two copies, each carrying
     * one schema uid and its numbered title. Forms that are not IxlebexOrAccFromRoom are dropped
     * by the filterIsInstance below.
     */
    override fun fetchByUidWithSchemaUid(formUidWithSchemaMap: HashMap<String, List<String>>): Flowable<List<FormModel>> {
        val formUids = formUidWithSchemaMap.keys.toList()

        return fetchByUids(formUids).map { form ->
            val newFormModelList = mutableListOf<FormModel>()
            val formModelList = form.filterIsInstance<FormModel.IxlebexOrAccFromRoom>()
            formModelList.forEach{ formModel ->
                val pgfFormJson = getPgfFormJson(formModel)
                val schemaWithTitle = pgfFormJson?.let { json -> formUidWithSchemaMap[formModel.uid]?.toList()
                    ?.let { it1 -> getSchemasWithTitles(it1, json.pgfJson) } }
                if (schemaWithTitle.isNullOrEmpty()) {
                    newFormModelList.add(formModel)
                } else {
                    schemaWithTitle.forEach{
                        duplicateFormWithSchema(formModel, it, newFormModelList)
                    }
                }
            }
            newFormModelList
        }
    }

    private fun duplicateFormWithSchema(formModel: FormModel.IxlebexOrAccFromRoom, schemaWithTitle: Pair<String, String>, newFormModelList: MutableList<FormModel>){
        newFormModelList.add(formModel.copy(schemaUid = schemaWithTitle.first, schemaTitle = schemaWithTitle.second))
    }
    /**
     * Returns null when pgForm is null or empty, which makes the caller keep the form without
     * schema copies.
     */
    private fun getPgfFormJson(formModel: FormModel.IxlebexOrAccFromRoom): FieldReportPgFormJson? {
        val pgForm = if (formModel.pgForm?.isNotEmpty() == true) formModel.pgForm else return null
        return JsonHelper.getMapper().readValue(pgForm, FieldReportPgFormJson::class.java)
    }

    /**
     * Running section counter shared by the recursive title walk; it is only valid during one
     * getSchemasWithTitles call.
     */
    private var sectionNumber = 0
    /**
     * Synchronized because sectionNumber is instance state: a concurrent walk would otherwise
     * reset or advance another walk's counter.
     */
    @Synchronized
    private fun getSchemasWithTitles(schemaUidList: List<String>, pgfJson: PgfJson): List<Pair<String, String>> {
        sectionNumber = 0
        return constructSchemaTitle(pgfJson.layout, 0, schemaUidList = schemaUidList).toList()
    }

    /**
     * Walks the layout depth-first, numbering each match as "section.position: label", where
     * position is the element's 1-based index among its siblings. For a root whose children are
     * section S1 (children x, y) and section S2 (child z), the walk gives x "1.1", y "1.2" and z
     * "2.1". The same list is passed down and filled across the recursion.
     */
    private fun constructSchemaTitle(
        layoutElementJson: LayoutElementJson,
        fieldNumber: Int = 0,
        schemaWithTitles: MutableList<Pair<String, String>> = mutableListOf(),
        schemaUidList: List<String>
    ): List<Pair<String, String>> {
        // Sections are counted in pre-order, so a nested section also advances the number used by
        // every later match.
        if(layoutElementJson.type == "section"){
            sectionNumber++
        }
        if(layoutElementJson.schema in schemaUidList)
            schemaWithTitles.add(
                    layoutElementJson.schema to "$sectionNumber.$fieldNumber: ${layoutElementJson.label}"
            )
        layoutElementJson.children?.forEachIndexed { index: Int, layoutElementJson1: LayoutElementJson ->
            constructSchemaTitle(layoutElementJson = layoutElementJson1, fieldNumber = index+1, schemaWithTitles = schemaWithTitles, schemaUidList = schemaUidList)
        }
        return schemaWithTitles
    }

    /**
     * Uses the last project uid stored in preferences rather than the injected projectUid. It
     * throws if no current user id is stored. Results are ordered by template type name.
     */
    fun draftsAssignedToMe(): Flowable<List<FieldReportInstanceRecentlyUsed>> {
        val projectUid = preferences.lastProjectUid
        val currentUserUid = preferences.currentUserId!!
        return instancesDao.getDraftsAssignedToMe(projectUid, currentUserUid)
            .map { fieldReportInstanceRecentlyUsed -> fieldReportInstanceRecentlyUsed.sortedBy { it.templateTypeName } }
    }

    fun draftInstancesAssignedToMe(): Flowable<List<FieldReportInstanceEntity>> {
        // This throws unless the project mode is IXLEBEX.
        if (projectMode != ProjectMode.IXLEBEX) {
            throw FieldReportException("Do not use getDraftInstancesAssignedToMe outside of PG")
        }
        val projectUid = preferences.lastProjectUid
        val currentUserUid = preferences.currentUserId!!
        return instancesDao.getDraftInstancesAssignedToMe(projectUid, currentUserUid)
            .map { fieldReportInstanceUserUids -> fieldReportInstanceUserUids.sortedBy { it?.templateTypeName } }
    }

    /**
     * The user id is read once, when this method is called. A null or empty id yields an empty
     * membership list. take(1) makes the stream complete after the first DAO emission, so callers'
     * switchMap bodies run only once.
     */
    private fun getCurrentUserGroupMemberships(): Flowable<List<PersistentGroupMembership>> {
        return Flowable.just(preferences.currentUserId)
            .switchMap {
                if (TextUtils.isEmpty(it)) {
                    Flowable.just(emptyList())
                } else {
                    groupMembershipDao!!.fetchByUserUid(it).take(1)
                }
            }
    }

    /**
     * Single quotes in the project and type uids are doubled to keep them valid SQL literals. For
     * project p and type t with no extra filters, the result is "SELECT * FROM
     * field_report_instances WHERE project_uid = 'p' AND template_type_uid = 't' ORDER BY
     * updated_on DESC". The newest updated instances come first.
     */
    private fun buildInstancesListFilterQuery(
        reportsType: FieldReportTypeEntity,
        extraWhereFilters: List<String>
    ): String {
        val query = StringBuilder()
        query.append("SELECT * FROM field_report_instances WHERE ")
        query.append("project_uid = '" + reportsType.projectUid?.replace("'", "''") + "' AND ")
        query.append("template_type_uid = '" + reportsType.uid?.replace("'", "''") + "' ")
        for (nextWhere in extraWhereFilters) {
            query.append(nextWhere)
        }
        query.append("ORDER BY updated_on DESC")
        return query.toString()
    }

    private fun createdByQuery(currentUserUid: String): String {
        // Doubles any single quote in the user uid, so "o'n" becomes 'o''n' inside the literal.
        return "AND created_by = '${currentUserUid.replace("'", "''")}' "
    }

    /**
     * Excludes rows whose status equals the DRAFT wire value.
     */
    private val noDraftsQuery = "AND status <> '${PGStatus.DRAFT.wireValue}' "

    /**
     * Quotes each element and separates them with commas. An empty list produces "AND status IN ()
     * ".
     */
    internal fun statusQuery(statusStrings: List<String?>): String {
        val query = StringBuilder()
        query.append("AND status IN (")
        for (i in statusStrings.indices) {
            query.append("'" + statusStrings[i] + "'")
            if (i < statusStrings.size - 1) {
                query.append(",")
            }
        }
        query.append(") ")
        return query.toString()
    }
}
