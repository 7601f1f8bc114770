/*
 * Builds push descriptions for system edits by passing a localized field label, the localized
 * singular system label and the system name to the shared edit-string provider. Anvil binds it as
 * the SystemsPushDescriptionProvider for the project scope.
 */
package com.ixlebex.assets.utils

import android.content.Context
import com.ixlebex.android.domain.assets.localization.SystemsPushDescriptionProvider
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.assets.R
import com.ixlebex.pgfoundation.feature.assets.models.asset.SystemDetailsField
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@ContributesBinding(ProjectScope::class)
class SystemsPushDescriptionProviderImpl @Inject constructor(
    @AppContext private val context: Context,
    private val provider: SyncOperationStringProvider,
) : SystemsPushDescriptionProvider {

    /**
     * Resolved on first use and then cached for this instance.
     */
    private val systemSingularString: String by lazy { context.getString(R.string.assets_system_label) }

    override fun getUpdateOperation(field: SystemDetailsField, systemName: String): String {
        val fieldLabel = field.getFieldLabel()
        return provider.getEditObjectOnObjectString(
            fieldLabel,
            systemSingularString,
            systemName,
        )
    }

    private fun SystemDetailsField.getFieldLabel(): String {
        // The when has no else branch and handles only STATUS, so any new field value fails to
        // compile here until it is mapped.
        return when (this) {
            SystemDetailsField.STATUS -> context.getString(R.string.status)
        }
    }
}
