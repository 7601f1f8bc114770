/*
 * Registers ProjectHubFragment in the activity-scoped map of Fragment bindings, keyed by its
 * class.
 */
package com.ixlebex.android.projecthub

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * ContributesTo merges this module into the ActivityScope component.
 */
@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = ProjectHubFragment::class)
abstract  interface ProjectHubFragment_Fragment_ActivityScope_MultiBindingModule_6349304d {
    /**
     * Exposes the injected ProjectHubFragment as a Fragment. A second binding with the same
     * FragmentKey would fail the Dagger graph.
     */
    @Binds
    @IntoMap
    @FragmentKey(clazz = ProjectHubFragment::class)
    public abstract fun bindFragment(real: ProjectHubFragment): Fragment
}
