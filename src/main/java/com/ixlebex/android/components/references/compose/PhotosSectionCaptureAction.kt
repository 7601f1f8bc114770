/*
 * When invoked, starts one of two photo capture flows, chosen by a project feature flag that is
 * checked each time the action runs.
 */
package com.ixlebex.android.components.references.compose

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

internal class PhotosSectionCaptureAction(
    private val projectFlags: ProjectFlags?,
    private val multiCaptureLauncher: () -> Unit,
    private val captureImageLauncher: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A null flags object and a disabled flag both lead to the single-image launcher, because
        // the result must equal true.
        if (projectFlags?.isEnabled(IxleBexProjectFeatureFlag.SVN_MULTI_CAPTURE) == true) {
            multiCaptureLauncher()
        } else {
            captureImageLauncher()
        }
    }
}
