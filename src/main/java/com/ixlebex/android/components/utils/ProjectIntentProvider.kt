/*
 * Builds the Intent for a project screen type, with an optional camera mode that defaults to null.
 */
package com.ixlebex.android.components.utils

import android.content.Intent
import com.ixlebex.android.core.photos.CameraFeatureMode

interface ProjectIntentProvider {
    fun getIntent(projectIntentType: ProjectIntentType, cameraFeatureMode: CameraFeatureMode? = null): Intent
}
