/*
 * Declares the activity-scoped Dagger subcomponent that supplies @Inject fields to the activities
 * listed below. Anvil merges ActivityModule, SheetModule, AssetsModule and every module
 * contributed to ActivityScope into it, ProjectActivityModule among them. A caller first gets the
 * Factory, passes in the hosting activity, and then calls the inject overload that matches that
 * activity's class.
 */
package com.ixlebex.android.di.project.activity

import androidx.appcompat.app.AppCompatActivity

import com.ixlebex.android.ElephantActivity
import com.ixlebex.android.activities.BaseNavHostActivity
import com.ixlebex.android.activities.MarkupPhotoActivity
import com.ixlebex.android.activities.PhotoDetailActivity
import com.ixlebex.android.core.di.android.ActivityModule
import com.ixlebex.android.di.sheets.SheetModule
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.features.rfi.RfiDetailActivity
import com.ixlebex.android.features.rfiv2.create.RfiV2CreateActivity
import com.ixlebex.android.ggrfi.activity.AcsRfiHiddenFilesActivity
import com.ixlebex.android.issues.IssuesActivity
import com.ixlebex.android.photos.edit.PhotoEditActivity
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.assets.di.AssetsModule
import com.squareup.anvil.annotations.MergeSubcomponent
import dagger.BindsInstance
import dagger.Subcomponent

@MergeSubcomponent(scope = ActivityScope::class, modules = [ActivityModule::class, SheetModule::class, AssetsModule::class])
@ActivityScope
interface ProjectActivityComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance projectActivity: AppCompatActivity): ProjectActivityComponent
    }

    /**
     * Overloads are chosen by static type, and Dagger injects only the members declared on that
     * type and its supertypes. A subclass passed in as BaseNavHostActivity would get none of its
     * own fields.
     */
    fun inject(baseNavHostActivity: BaseNavHostActivity)

    fun inject(projectActivity: ProjectActivity)

    fun inject(elephantActivity: ElephantActivity)

    fun inject(rfiDetailActivity: RfiDetailActivity)

    fun inject(rfiV2CreateActivity: RfiV2CreateActivity)

    fun inject(markupPhotoActivity: MarkupPhotoActivity)

    fun inject(photoDetailActivity: PhotoDetailActivity)

    fun inject(acsRfiHiddenFilesActivity: AcsRfiHiddenFilesActivity)

    fun inject(photoEditActivity: PhotoEditActivity)

    fun inject(issuesActivity: IssuesActivity)
}
