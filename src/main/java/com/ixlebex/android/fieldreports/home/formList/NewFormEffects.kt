/*
 * Connects the effect stream to form creation. Each NewForm effect is mapped, one to one, through
 * a single shared NewFormAction into a SelectedForm action, and other effect types are dropped.
 */
package com.ixlebex.android.fieldreports.home.formList

import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.Action
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.Effect
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.FormListProcessor
import io.reactivex.Observable

internal class NewFormEffects(
    private val fieldReportAnalytics: FieldReportAnalytics,
    private val formProcessor: FormListProcessor,
    private val fieldReportsRepository: FieldReportsRepository
) : (Observable<Effect>) -> Observable<Action> {
    /**
     * map runs the analytics call and the save synchronously on the thread that delivered the
     * effect.
     */
    override fun invoke(effects: Observable<Effect>): Observable<Action> =
        effects.ofType(Effect.NewForm::class.java)
            .map(NewFormAction(
                fieldReportAnalytics,
                formProcessor,
                fieldReportsRepository
            ))
}
