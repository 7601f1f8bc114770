package com.ixlebex.android.domain.flags

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlag

interface ProjectFlags : FlagEvaluator<ProjectFlag> {
    /**
     * Overload for foundation ProjectFeatureFlag values, separate from ProjectFlag handled by
     * FlagEvaluator.
     */
    fun isEnabled(flag: ProjectFeatureFlag): Boolean

    /**
     * Checks whether forms comments are enabled.
     *
     * @param projectMode the enabled modes to be checked
     * @return true if forms comments are enabled, false otherwise.
     */
    fun isFormsCommentsEnabled(projectMode: ProjectMode): Boolean

    /**
     * Non-boolean flag values.
     */
    fun numValue(flag: ProjectFeatureFlag): Double

    fun stringValue(flag: ProjectFeatureFlag): String
}
