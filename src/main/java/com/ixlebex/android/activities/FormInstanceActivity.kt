/*
 * Hosts the form-instance navigation graph for one referenced form instance. getLaunchIntent
 * stores the project uid string and the parcelable args under the companion keys, and the lazy
 * properties read them back under those same keys. The start destination receives the args wrapped
 * in FormInstanceFacadeArgs as a bundle.
 */
package com.ixlebex.android.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import com.ixlebex.android.R
import com.ixlebex.android.components.navigation.facades.FormInstanceFacadeArgs
import com.ixlebex.android.components.navigation.facades.ReferencedFormInstanceArgs
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.pgfoundation.ProjectUid

class FormInstanceActivity : BaseNavHostActivity() {

    companion object {

        const val PROJECT_UID = "projectUid"
        const val REFERENCED_FORM = "referencedFormInstanceArgs"

        fun getLaunchIntent(
            context: Context,
            projectUid: ProjectUid,
            args: ReferencedFormInstanceArgs
        ): Intent {
            val intent = Intent(context, FormInstanceActivity::class.java)

            // The uid is stored as a plain string and rebuilt into a ProjectUid in projectUidArg.
            intent.putExtra(PROJECT_UID, projectUid.uidString)
            intent.putExtra(REFERENCED_FORM, args)
            return intent
        }
    }

    override val projectUidArg by lazy {
        // Lazy so the intent extra is read only when the base class first asks for the project.
        ProjectUid(intent.getStringExtraNotNull(PROJECT_UID))
    }

    override fun childNavGraphId() = R.id.navigation_form_instance

    private val args: ReferencedFormInstanceArgs by lazy {
        // If the extra is missing, the cast to the non-null type throws.
        intent.getParcelableExtra<Parcelable>(REFERENCED_FORM) as ReferencedFormInstanceArgs
    }

    override fun startDestinationArgs(): Bundle {
        return FormInstanceFacadeArgs(args).toBundle()
    }
}
