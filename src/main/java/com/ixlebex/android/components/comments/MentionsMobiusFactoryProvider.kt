/*
 * Creates the mentions view-model factory from the fragment's project, user and external-user flag
 * each time it is called.
 */
package com.ixlebex.android.components.comments

import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.components.mentions.AcsMentionsMobius
import com.ixlebex.pgfoundation.ProjectUid

internal class MentionsMobiusFactoryProvider(
    private val mentionsViewModelFactory: AcsMentionsMobius.FactoryFactory,
    private val fragment: AcsCommentsFragment
) : () -> ViewModelProvider.Factory {
    /**
     * Unlike the comments factory, the project id is wrapped in ProjectUid here, and no
     * destination or type values are passed.
     */
    override fun invoke() =
        mentionsViewModelFactory.create(
            ProjectUid(fragment.projectUid),
            fragment.currentUserId,
            fragment.useRfiExternalUsers
        )
}
