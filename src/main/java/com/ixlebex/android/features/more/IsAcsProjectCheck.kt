/*
 * Reports true only when the project mode given at construction is ProjectMode.BUILD, so the
 * result is fixed for each instance.
 */
package com.ixlebex.android.features.more

import com.ixlebex.android.domain.projects.ProjectMode

internal class IsAcsProjectCheck(
    private val projectMode: ProjectMode
) : () -> Boolean {
    override fun invoke(): Boolean {
        return projectMode == ProjectMode.BUILD
    }
}
