/*
 * Builds the SetFormsAndTypeEntity action from the latest user-name map and list of stored form
 * instances. Each instance becomes a FormListItemData with names resolved, status parsed and an
 * optional location attached. The type entity and a create permission are taken from the loaded
 * form type. A per-instance size map is also attached, filled only under certain flag and
 * project-mode conditions.
 */
package com.ixlebex.android.fieldreports.home.formList

import android.util.ArrayMap
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.FormTypeWithPermissions
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.Action
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.FormListProcessor
import com.ixlebex.android.room.partials.FieldReportInstanceAll
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.GGLocationRepository

internal class SetFormsAction(
    private val projectFeatureFlags: ProjectFlags,
    private val formProcessor: FormListProcessor,
    private val formTypeWithPermissions: FormTypeWithPermissions,
    private val locationRepository: GGLocationRepository,
    private val formRepository: FormRepository
) : (Map<String, String>, List<FieldReportInstanceAll>) -> Action.SetFormsAndTypeEntity{
    override fun invoke(projectUserMap: Map<String, String>, formList: List<FieldReportInstanceAll>) : Action.SetFormsAndTypeEntity {
        // This runs again in full each time either upstream source emits, so every location and
        // size lookup is repeated per emission.
        val formListItems = formList.map { formView ->
            val locationId = formView.locationId
            // The location is looked up only when the FORMS_LOCATIONS flag is enabled and the
            // instance has a location id. Otherwise the item's location stays null, which
            // StateMapper passes to the filters as a null location uid.
            val locationModel = if (formProcessor.projectFlags
                    .isEnabled(IxleBexProjectFeatureFlag.FORMS_LOCATIONS) && locationId != null) {
                locationRepository.ggGraphForUid(
                    GGLocationUid(locationId), ">"
                ).maybe()
            } else {
                null
            }

            // A creator or updater id missing from the user map becomes an empty name rather than
            // null. The form name is kept only when form renaming is enabled.
            FormListItemData(
                fieldReportInstanceUid = formView.uid,
                dueDate = formView.dueDate,
                updatedByName = projectUserMap[formView.updatedBy] ?: "",
                createdByName = projectUserMap[formView.createdBy] ?: "",
                reportNum = formView.reportNum,
                templateTypeName = formView.templateTypeName,
                reportDate = formView.reportDate,
                status = Status.statusFrom(formView.status),
                title = formView.title,
                updatedAt = formView.updatedAt,
                assigneeUid = formView.assigneeUid,
                createdBy = formView.createdBy,
                location = locationModel,
                isStatusExpansionEnabled = formProcessor.isStatusExpansionEnabled,
                formName = if (formProcessor.isFormRenameEnable) formView.formName else null
            )
        }
        // Instances can be created when the type grants either submit or manage permission. For
        // example, canSubmit false with canManage true still yields true.
        return Action.SetFormsAndTypeEntity(
            formListItems,
            formTypeWithPermissions.typeEntity,
            (formTypeWithPermissions.formTypePermissions.canSubmit || formTypeWithPermissions.formTypePermissions.canManage),
            ArrayMap<String, String>().apply {
                // The size map is filled only when FORMS_JSON_BLOB_SIZE_INDICATOR is enabled and
                // the project is in BUILD mode. It then holds one fetchInstanceSizeByUid result
                // per listed item, keyed by instance uid. In every other case an empty map is
                // sent.
                when {
                    projectFeatureFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_JSON_BLOB_SIZE_INDICATOR) && formProcessor.projectMode == ProjectMode.BUILD ->
                        this@apply.putAll(formListItems.map { it.fieldReportInstanceUid to formRepository.fetchInstanceSizeByUid(it.fieldReportInstanceUid) })
                }
            }
        )
    }
}
