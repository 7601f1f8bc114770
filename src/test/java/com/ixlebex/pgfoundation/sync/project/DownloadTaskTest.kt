package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.sync.project.ProjectTypeSupport.Build
import com.ixlebex.pgfoundation.sync.project.ProjectTypeSupport.IxleBex
import org.junit.Assert.assertEquals
import org.junit.Test

class DownloadTaskTest {

    private fun DownloadTask.supports(projectType: ProjectType) = when (projectType) {
        ProjectType.BUILD -> build is Build.Supported
        ProjectType.IXLEBEX -> ixleBex is IxleBex.Supported
    }

    /**
     * SyncPlanGraph drops the tasks that a project type does not support and then looks up every
     * dependency of the rest; a dependency it dropped (or one not yet built when its dependent
     * was) makes the sync throw.
     */
    @Test
    fun everyDependencyOfASupportedTaskIsSupportedAndDeclaredBeforeIt() {
        val broken = ProjectType.entries.flatMap { projectType ->
            DownloadTask.entries.filter { it.supports(projectType) }.flatMap { task ->
                task.dependsOn(projectType)
                    .filter { dep -> dep == null || !dep.supports(projectType) || dep.ordinal >= task.ordinal }
                    .map { dep -> "$projectType: $task -> $dep" }
            }
        }
        assertEquals(emptyList<String>(), broken)
    }

    @Test
    fun requiredTasksAreTheBlockingFatalOnesOfTheProjectType() {
        assertEquals(
            setOf(DownloadTask.PROJECT_FLAGS, DownloadTask.GGUSER),
            DownloadTask.entries.filter { it.requiredForProjectType(ProjectType.BUILD) }.toSet(),
        )
    }
}
