package com.ixlebex.android.fieldreports.pgfV2

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

object PgfConstants {

    private const val BUILD_SUPPORTED_JSON_MAJOR_VERSION = 10

    fun getBuildSupportedJsonMajorVersion(projectMode: ProjectMode, projectFlags: ProjectFlags) =
        when {
            // IXLEBEX mode is checked first, so it gets 7 even when the flag is enabled.
            projectMode == ProjectMode.IXLEBEX -> 7
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT) -> 11
            else -> BUILD_SUPPORTED_JSON_MAJOR_VERSION
        }

    // Debounce interval in milliseconds
    const val DEBOUNCE_INCREMENT = 300L
}
