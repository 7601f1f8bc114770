/*
 * Dagger module contributed to ActivityScope that places LocationsFilterFragment into the Fragment
 * map under its FragmentKey.
 */
package com.ixlebex.android.components.filters.location

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(originClass = LocationsFilterFragment::class, isMultibinding = true)
internal interface LocationsFilterFragment_Fragment_ActivityScope_MultiBindingModule_39a294c2 {

    /**
     * Binds adds no code of its own; it exposes the injected LocationsFilterFragment as a Fragment
     * map entry keyed by its class.
     */
    @Binds
    @IntoMap
    @FragmentKey(LocationsFilterFragment::class)
    fun bindFragment(real: LocationsFilterFragment): Fragment
}
