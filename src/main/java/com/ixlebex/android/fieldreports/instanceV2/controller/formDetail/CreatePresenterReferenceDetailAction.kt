/*
 * Builds a PresenterReferenceDetailViewModel from a SetPresenterReference action's detail index,
 * isAddEnabled flag and view. The cast is checked only when invoke runs, not at construction.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class CreatePresenterReferenceDetailAction(private val setAction: SetAction) : () -> PresenterReferenceDetailViewModel {
    override fun invoke(): PresenterReferenceDetailViewModel {
        return PresenterReferenceDetailViewModel(
            (setAction as SetAction.SetPresenterReference).detailIndex,
            setAction.isAddEnabled,
            setAction.view
        )
    }
}
