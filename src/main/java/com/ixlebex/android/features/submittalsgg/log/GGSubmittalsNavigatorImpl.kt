/*
 * Opens the submittal log activity for a given submittal reference. It uses the project uid
 * injected into this instance, so callers supply only a context and the reference. It is bound as
 * the GGSubmittalsNavigator implementation in the project scope.
 */
package com.ixlebex.android.features.submittalsgg.log

import android.content.Context
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.android.domain.submittalsgg.GGSubmittalsNavigator
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@ContributesBinding(ProjectScope::class)
class GGSubmittalsNavigatorImpl @Inject constructor(
    val projectUid: ProjectUid
) : GGSubmittalsNavigator {
    override fun navigateToSubmittal(context: Context, submittalReferenceModel: GGSubmittalReferenceModel) {
        context.startActivity(
            GGSubmittalLogActivity.ggSubmittalReferenceIntent(
                context,
                projectUid.uidString,
                submittalReferenceModel
            )
        )
    }

}
