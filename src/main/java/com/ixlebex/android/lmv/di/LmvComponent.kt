/*
 * Activity-scoped Dagger subcomponent that Anvil merges with ActivityScope contributions and
 * ActivityModule. Because it extends LmvToolbarComponent, toolbar views are injected from the same
 * graph as the activity.
 */
package com.ixlebex.android.lmv.di

import androidx.appcompat.app.AppCompatActivity
import com.ixlebex.android.core.di.android.ActivityModule
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.lmv.ui.LmvActivity
import com.squareup.anvil.annotations.MergeSubcomponent
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * Subcomponent attached to the [LmvActivity].
 */
@ActivityScope
@MergeSubcomponent(ActivityScope::class, modules = [ActivityModule::class])
interface LmvComponent : LmvToolbarComponent {

    @Subcomponent.Factory
    interface Factory {
        /**
         * The activity is bound as an instance, so bindings in this graph can request
         * AppCompatActivity.
         */
        fun create(@BindsInstance activity: AppCompatActivity): LmvComponent
    }

    interface ComponentProvider {
        fun provideLmvComponent(activity: AppCompatActivity, projectUid: String): LmvComponent
    }

    fun inject(activity: LmvActivity)
}
