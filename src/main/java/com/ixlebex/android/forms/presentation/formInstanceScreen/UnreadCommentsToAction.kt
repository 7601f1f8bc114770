/*
 * Turns an optional unread-comments flag into a SetFormIsUnreadComments action by folding it with
 * false as the initial value and the identity function.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.utility.Optional

object UnreadCommentsToAction : (@JvmSuppressWildcards Optional<Boolean>) -> FormInstanceScreenViewModel.Action {
    override fun invoke(isUnreadCommentsOptional: Optional<Boolean>): FormInstanceScreenViewModel.Action =
        FormInstanceScreenViewModel.Action.SetFormIsUnreadComments(
            isUnreadComments = isUnreadCommentsOptional.fold(false) { it }
        )
}
