/*
 * Hosts the photo pager navigation graph for one project. getLaunchIntent stores the project uid
 * as a string and the pager arguments as a Bundle, and the activity hands that Bundle to the
 * graph's start destination and rebuilds a ProjectUid from the string.
 */
package com.ixlebex.android.photos.gg.photopager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseNavHostActivity
import com.ixlebex.pgfoundation.ProjectUid

class PhotoPagerActivity : BaseNavHostActivity() {

    companion object {
        const val PROJECT_UID = "projectUid"
        const val ARGS_PHOTO_PAGER = "argsPhotoPager"

        fun getLaunchIntent(
            context: Context,
            projectUid: ProjectUid,
            args: PhotoPagerFragmentArgs
        ): Intent {
            return Intent(context, PhotoPagerActivity::class.java).apply {
                putExtra(PROJECT_UID, projectUid.uidString)
                putExtra(ARGS_PHOTO_PAGER, args.toBundle())
            }
        }
    }

    private val projectUid by lazy {
        // Both lazy reads throw when the intent has no extras or lacks the key, so the activity
        // expects an intent built by getLaunchIntent.
        intent.extras!![PROJECT_UID] as String
    }

    private val args by lazy {
        intent.extras!![ARGS_PHOTO_PAGER] as Bundle
    }

    override fun childNavGraphId(): Int = R.id.navigation_photo_pager

    override fun startDestinationArgs(): Bundle {
        return args
    }

    override val projectUidArg: ProjectUid
        get() = ProjectUid(projectUid)
}
