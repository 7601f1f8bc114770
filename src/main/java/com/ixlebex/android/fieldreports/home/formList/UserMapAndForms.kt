/*
 * For one loaded form type, combines two live sources into SetFormsAndTypeEntity actions. One
 * source is the current project's users mapped to display names. The other is that type's form
 * instances, read either through permission-aware visibility or directly from the field reports
 * repository. Each pairing of the latest values is handed to SetFormsAction.
 */
package com.ixlebex.android.fieldreports.home.formList

import com.ixlebex.android.dmodel.dao.ProjectUsersDao
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.FormTypeWithPermissions
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.Action
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.Effect
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.FormListProcessor
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal class UserMapAndForms(
    private val projectUserOrGroupDao: ProjectUsersDao,
    private val formProcessor: FormListProcessor,
    private val formRepository: FormRepository,
    private val getForms: Effect.GetForms,
    private val fieldReportsRepository: FieldReportsRepository,
    private val projectFeatureFlags: ProjectFlags,
    private val locationRepository: GGLocationRepository
) : (FormTypeWithPermissions) -> Publisher<Action.SetFormsAndTypeEntity> {
    override fun invoke(formTypeWithPermissions: FormTypeWithPermissions): Publisher<Action.SetFormsAndTypeEntity> {
        // GetFormsTypeFlow builds this only for a GetForms that carries a typeUid.
        val typeUid = getForms.typeUid!!
        // The user list is converted to an id-to-display-name map before combining, so
        // SetFormsAction receives ready lookups.
        val projectUserMap =
            projectUserOrGroupDao.currentProjectUsers(formProcessor.projectUid).map(UserNameMap)
        // When status expansion is enabled, only the instances visible under the type's
        // permissions are read. Otherwise every instance of the type is read, with no permission
        // filtering.
        val filterAbleRecords = if (formProcessor.isStatusExpansionEnabled) {
            formRepository.getAllVisibleFormsByTypeUidWithPermissions(
                typeUid,
                formTypeWithPermissions.formTypePermissions)
        } else {
            fieldReportsRepository.getForms(typeUid)
        }

        // combineLatest emits nothing until both sources have emitted at least once. After that,
        // any emission from either source rebuilds the whole action from the newest value of each.
        // For example, a user rename reprocesses every form item.
        return Flowable.combineLatest(
            projectUserMap,
            filterAbleRecords,
            SetFormsAction(
                projectFeatureFlags,
                formProcessor,
                formTypeWithPermissions,
                locationRepository,
                formRepository
            )
        )
    }
}
