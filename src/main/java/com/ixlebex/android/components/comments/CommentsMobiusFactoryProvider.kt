/*
 * Builds the comments view-model factory on demand from the fragment's identifiers, user and
 * flags.
 */
package com.ixlebex.android.components.comments

import androidx.lifecycle.ViewModelProvider

internal class CommentsMobiusFactoryProvider(
    private val commentsViewModelFactory: AcsCommentsMobiusFactory.FactoryFactory,
    private val fragment: AcsCommentsFragment
) : () -> ViewModelProvider.Factory {
    /**
     * Fragment properties are read each time this runs, not captured at construction, so the
     * factory sees their current values.
     */
    override fun invoke() =
        commentsViewModelFactory.create(
            fragment.projectUid,
            fragment.destinationUid,
            fragment.destinationParentUid,
            fragment.currentUserId,
            fragment.commentsType,
            fragment.useRfiExternalUsers
        )
}
