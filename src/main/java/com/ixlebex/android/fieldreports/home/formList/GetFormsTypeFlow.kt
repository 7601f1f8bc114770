/*
 * Turns one GetForms effect into a stream of actions. A request without a typeUid yields a single
 * UnInitialized action. Otherwise the form type and its permissions are loaded, and each emission
 * of that type is expanded by UserMapAndForms into SetFormsAndTypeEntity actions.
 */
package com.ixlebex.android.fieldreports.home.formList

import com.ixlebex.android.dmodel.dao.ProjectUsersDao
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.Action
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.Effect
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.FormListProcessor
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class GetFormsTypeFlow(
    private val formRepository: FormRepository,
    private val projectUserOrGroupDao: ProjectUsersDao,
    private val formProcessor: FormListProcessor,
    private val fieldReportsRepository: FieldReportsRepository,
    private val projectFeatureFlags: ProjectFlags,
    private val locationRepository: GGLocationRepository
) : (Effect.GetForms) -> ObservableSource<out Action> {
    override fun invoke(getForms: Effect.GetForms): ObservableSource<out Action> {
        // This early return is what lets UserMapAndForms assert a non-null typeUid. No repository
        // is queried when the uid is missing.
        getForms.typeUid ?: return Observable.just(Action.UnInitialized)

        // switchMap restarts the user-and-forms combination whenever the type or its permissions
        // emit again, and the older combination is dropped. The Flowable result is then adapted
        // back to an Observable for the effect handler.
        return formRepository.getTypeWithPermissions(getForms.typeUid)
            .switchMap {
                UserMapAndForms(
                    projectUserOrGroupDao,
                    formProcessor,
                    formRepository,
                    getForms,
                    fieldReportsRepository,
                    projectFeatureFlags,
                    locationRepository
                )(it)
            }.toObservable()
    }
}
