/*
 * Declares the subcomponent for ProjectListActivity, scoped to ProjectListScope. Anvil fills it
 * with every module contributed to that scope, such as ProjectListModule.
 */
package com.ixlebex.android.di.project.list

import android.content.Context

import com.ixlebex.android.domain.di.ActivityContext
import com.ixlebex.android.domain.di.ProjectListScope
import com.ixlebex.android.project.list.ProjectListActivity
import com.squareup.anvil.annotations.MergeSubcomponent
import dagger.BindsInstance
import dagger.Subcomponent

@MergeSubcomponent(scope = ProjectListScope::class)
@ProjectListScope
interface ProjectListComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance @ActivityContext context: Context): ProjectListComponent
    }

    fun inject(projectListActivity: ProjectListActivity)
}
