/*
 * Turns a GetNames effect into a stream of the current project's users, read from the processor's
 * user-or-group DAO.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import com.ixlebex.android.dmodel.User
import com.ixlebex.android.fieldreports.references.forms.selection.FormReferenceSelectionMobius.Effect

import io.reactivex.ObservableSource

internal class GetNamesMapper(
    private val processor: FormReferenceSelectionMobius.SelectionProcessor
) : (Effect.GetNames) -> ObservableSource<out List<User>> {
    /**
     * Only processor.projectUid selects the users; the effect carries no input.
     */
    override fun invoke(it: Effect.GetNames): ObservableSource<out List<User>> =
        processor.projectUserOrGroupDao.currentProjectUsers(processor.projectUid).toObservable()

}
