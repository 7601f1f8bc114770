/*
 * Wraps the view model's survey-state update as a plain Boolean callback, passing each value
 * through unchanged.
 */
package com.ixlebex.android.files.packages.compose

import com.ixlebex.android.files.packages.mobius.FilesAndPackagesTabViewModel

internal class PackageSurveyStateHandler(
    private val model: FilesAndPackagesTabViewModel
) : (Boolean) -> Unit {
    override fun invoke(isSurvey: Boolean) {
        model.updatePackageSurveyState(isSurvey)
    }
}
