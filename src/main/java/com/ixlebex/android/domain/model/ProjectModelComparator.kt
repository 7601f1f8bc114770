/*
 * Sorts ProjectModel values, placing nulls first and otherwise using their natural compareTo
 * order.
 */
package com.ixlebex.android.domain.model

class ProjectModelComparator : java.util.Comparator<ProjectModel> {
    override fun compare(project: ProjectModel?, otherProject: ProjectModel?): Int {
        if (project === otherProject) {
            return 0
        }
        // Nulls sort first: compare(null, p) gives -1 and compare(p, null) gives 1.
        return if (project == null) {
            -1
        } else if (otherProject == null) {
            1
        } else {
            project.compareTo(otherProject)
        }
    }

}
