/*
 * Predicate, mapped over fetched issues, that negates PrivilegeEngine.isCreator for each issue.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.features.issues.dmodel.Issue

internal class AnnotationDisappearsFilter(private val engine: PrivilegeEngine) : (Issue) -> Boolean {
    override fun invoke(it: Issue) = !engine.isCreator(it)
}
