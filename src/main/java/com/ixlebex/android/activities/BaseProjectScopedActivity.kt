package com.ixlebex.android.activities

import android.os.Bundle

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.toProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.projectContext

/**
 * Activity that operates in the context of a single project, identified by [projectUidArg].
 *
 * Its project mode is taken from the `projectContext` of that project and is used to decide
 * whether the trial banner is shown.
 */
abstract class BaseProjectScopedActivity : BaseUserScopedActivity() {

    abstract val projectUidArg: ProjectUid

    /**
     * Computed on first access, which is the first onResume, and kept for the life of this
     * activity instance.
     */
    private val internalProjectMode: ProjectMode by lazy {
        pgFoundationContext.projectContext(projectUidArg).projectType.toProjectMode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate so the fields are set before anything that super.onCreate
        // triggers.
        IxleBexApp.getApp(this).environmentComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, so the banner follows account changes made while the
        // activity was in the background.
        showTrialBannerIfNecessary(internalProjectMode)
    }
}
