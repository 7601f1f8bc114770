/*
 * Reads a project's role label, giving an empty string when roleJson or its label is null.
 */
package com.ixlebex.android.features.rfiv2.log

import com.ixlebex.android.dmodel.Project

private object ProjectRoleLabelExtractor : (Project) -> String {

	override fun invoke(project: Project) = project.roleJson?.label ?: ""
}
