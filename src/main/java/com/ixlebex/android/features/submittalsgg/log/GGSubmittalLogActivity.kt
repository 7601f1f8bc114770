/*
 * Builds launch intents for a submittals screen hosted in a navigation graph and reads them back
 * once started. The project uid extra becomes projectUidArg. An optional referenced submittal uid
 * becomes the start destination's submittalUid argument.
 */
package com.ixlebex.android.features.submittalsgg.log

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixlebex.android.R
import com.ixlebex.android.acc.submittals.log.GGSubmittalMasterDetailFragmentDirections
import com.ixlebex.android.activities.BaseNavHostActivity
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.pgfoundation.ProjectUid

class GGSubmittalLogActivity: BaseNavHostActivity() {

    companion object {
        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
        /**
         * Optional extra. When it is absent, startDestinationArgs passes null as submittalUid.
         */
        const val ARG_REFERENCED_SUBMITTAL_UID = "ARG_REFERENCED_SUBMITTAL_UID"

        @JvmStatic
        fun intent(context: Context, projectUid: String): Intent {
            return Intent(context, GGSubmittalLogActivity::class.java)
                .putExtra(ARG_PROJECT_UID, projectUid)
        }

        @JvmStatic
        fun ggSubmittalReferenceIntent(
            context: Context,
            projectUid: String,
            ggSubmittalReferenceModel: GGSubmittalReferenceModel
        ): Intent = ggSubmittalReferenceIntent(context, projectUid, ggSubmittalReferenceModel.uid)

        /**
         * Adds the referenced submittal uid on top of the base intent, so the resulting intent
         * carries both extras.
         */
        @JvmStatic
        fun ggSubmittalReferenceIntent(
            context: Context,
            projectUid: String,
            submittalUid: String
        ): Intent =
            intent(context, projectUid).putExtra(ARG_REFERENCED_SUBMITTAL_UID, submittalUid)
    }

    /**
     * Read from the launch intent on first access rather than at construction.
     */
    private val projectUid by lazy { intent.getStringExtraNotNull(ARG_PROJECT_UID) }

    override fun childNavGraphId(): Int = R.id.navigation_acs_submittals

    override fun startDestinationArgs(): Bundle {
        // When the activity was launched through intent() alone, extras?.getString yields null and
        // that null is passed on as submittalUid.
        return GGSubmittalMasterDetailFragmentDirections
            .acsSubmittalsActionMasterDetails(submittalUid = intent.extras?.getString(
                ARG_REFERENCED_SUBMITTAL_UID
            )).arguments
    }

    override val projectUidArg: ProjectUid get() {
        return ProjectUid(projectUid)
    }
}
