/*
 * Registers LmvFragment as an entry in a Dagger multibound map of Fragment, keyed by the
 * LmvFragment class, and contributes this module to the ActivityScope component through Anvil.
 */
package com.ixlebex.android.lmv.ui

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
@InternalBindingMarker(isMultibinding = true, originClass = LmvFragment::class)
interface LmvFragment_Fragment_ActivityScope_MultiBindingModule_0ad6f0d6 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = LmvFragment::class)
  fun bindFragment(real: LmvFragment): Fragment
}
