/*
 * Adds TeamFragment to the ProjectScope component's multibound Fragment map, keyed by its class
 * through FragmentKey, so code reading that map by class gets a Dagger-built TeamFragment.
 */
package com.ixlebex.android.controllers.team

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ProjectScope::class)
@InternalBindingMarker(
    isMultibinding = true,
    originClass = TeamFragment::class
)
interface TeamFragment_Fragment_ProjectScope_MultiBindingModule_f9a22b9d {
    @Binds
    @IntoMap
    @FragmentKey(clazz = TeamFragment::class)
    fun bindFragment(`real`: TeamFragment): Fragment
}
