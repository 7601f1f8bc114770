/*
 * Connects the effect stream to form loading. Only GetForms effects are kept, and each one is
 * turned into the actions produced by a GetFormsTypeFlow. All other effect types are ignored here,
 * so they must be handled by other effect handlers.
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

internal class GetFormsEffects(
    private val formRepository: FormRepository,
    private val projectUserOrGroupDao: ProjectUsersDao,
    private val formProcessor: FormListProcessor,
    private val fieldReportsRepository: FieldReportsRepository,
    private val projectFeatureFlags: ProjectFlags,
    private val locationRepository: GGLocationRepository
) : (Observable<Effect>) -> Observable<Action> {
    /**
     * A single GetFormsTypeFlow is built per subscription and reused for every GetForms effect.
     * switchMap disposes the previous effect's stream when a new effect arrives, so only the most
     * recently requested type keeps emitting actions.
     */
    override fun invoke(effects: Observable<Effect>) : Observable<Action> =
            effects.ofType(Effect.GetForms::class.java)
                .switchMap(GetFormsTypeFlow(
                    formRepository,
                    projectUserOrGroupDao,
                    formProcessor,
                    fieldReportsRepository,
                    projectFeatureFlags,
                    locationRepository)::invoke)

}
