/*
 * Provides the role selector's view-model, whose options come from RoleRepository as a map from
 * role uid to a preset carrying the role name and a member-count line. The selected role's display
 * name is taken from the repository, with the stored row as fallback. The RoleSelectorValueModel_
 * created in modelBuilder binds against this instance, sending role uids into onRoleModelRequest
 * and reading answers from onRoleModelRetrieved. The debounce flag is only forwarded to the base
 * class.
 */
package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels

import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectorData
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.dmodel.PgfValuesRow
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.R
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.android.fieldreports.pgf.PgfResources
import com.ixlebex.android.fieldreports.pgfV2.ElementViewModelData
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPreset
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import kotlin.text.isBlank

class RoleSelectorValueViewModel(
    labelPrefix: String?,
    elementViewModelData: ElementViewModelData,
    formFieldItemSelectorRelay: PublishRelay<Pair<String, FormFieldPresetSelectorData>>,
    editableRelay: BehaviorRelay<Boolean>,
    onPersistPgfValueUpdate: BehaviorRelay<PgfValues>,
    onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow>,
    onSelectorValueObjectLoaded: BehaviorRelay<Any>?,
    selectorId: String,
    private val roleRepository: RoleRepository,
    debounceOnValueObjectUpdate: Boolean =  true

): SelectorValueViewModel(
    labelPrefix,
    elementViewModelData,
    formFieldItemSelectorRelay,
    editableRelay,
    onPersistPgfValueUpdate,
    onUserPgfValuesRowUpdate,
    onSelectorValueObjectLoaded,
    selectorId,
    debounceOnValueObjectUpdate
) {

    /**
     * Both relays are BehaviorRelays, so a newly bound model receives the last request and the
     * last answer. The answer pairs the uid with its RoleModel, or with null when none was found.
     */
    val onRoleModelRetrieved = BehaviorRelay.create<Pair<String, RoleModel?>>()
    val onRoleModelRequest = BehaviorRelay.create<String>()

    /**
     * The title is the element's own label, localized through PgfResources, unlike the fixed
     * resource strings below.
     */
    private val title: String = PgfResources.getString(
        resources,
        layoutElementJson.labelI18n,
        layoutElementJson.label
    )
    private val emptyTitle: String = resources.getString(R.string.field_reports_role_selector_empty_title)
    private val emptyDescription: String = resources.getString(R.string.field_reports_role_selector_empty_description)
    private val listHeaderText =
        resources.getString(R.string.field_reports_role_selector_list_header)

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        controller.add(
            RoleSelectorValueModel_(this)
                .id("$listIndex$identification")
        )
    }

    override fun getTitle(): String = title

    override fun getEmptyTitle() = emptyTitle

    override fun getEmptyDescription() = emptyDescription

    override fun getListHeaderText() = listHeaderText

    /**
     * Each emission of the roles-with-members list triggers a fresh read of active roles on the io
     * scheduler, and only active roles become options. When a role has no matching member entry,
     * or more than one, singleOrNull gives null and the count is 0. A role listed once with 5
     * members gets the member_count plural for 5.
     */
    fun getRoleMapFlowable(): Flowable<Map<String, FormFieldPreset>> = roleRepository.selectAllWithMembers()
        .flowableList()
        .observeOn(Schedulers.io())
        .map { roleListModels ->
            roleRepository.selectAllActive()
                .list()
                .map { roleModel ->
                    val roleListModelForCurrentRole =
                        roleListModels.singleOrNull { it.uid == roleModel.uid }
                    val memberCount = roleListModelForCurrentRole?.members ?: 0

                    FormFieldPreset(
                        key = roleModel.uid.uidString, // Uid of the role
                        title = roleModel.name, // Name of the role
                        description = resources.getQuantityString(R.plurals.member_count, memberCount, memberCount)
                    )
                }
                .associateBy { it.key }
        }

    /**
     * Wraps the raw string in RoleUid for the repository lookup; the model calls this on the io
     * scheduler.
     */
    fun getRoleModel(roleUid: String): RoleModel? = roleRepository.byRoleUid(RoleUid(roleUid)).maybe()

    override fun analyticsQuestionType() = "company_selection"

    /**
     * A blank uid yields null whatever the lookup returned. Otherwise the repository name wins,
     * and the stored row's role_name is used when the model is null.
     */
    fun getRoleName(roleUid: String, roleModelFromRepository: RoleModel?): String? {
        return when {
            roleUid.isBlank() -> null
            roleModelFromRepository != null -> roleModelFromRepository.name
            else -> valueRow?.value("role_name")?.toString()
        }
    }

}
