/*
 * Binds PhotoMapFragment into the Fragment multibinding map under the key PhotoMapFragment::class,
 * contributed to ActivityScope, so a class-keyed lookup can create it with its injected
 * constructor.
 */
package com.ixlebex.android.photos

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(
  originClass = PhotoMapFragment::class,
  isMultibinding = true
)
@ContributesTo(ActivityScope::class)
interface PhotoMapFragment_Fragment_ActivityScope_MultiBindingModule_6900f97c {
  @Binds
  @IntoMap
  @FragmentKey(clazz = PhotoMapFragment::class)
  fun bindFragment(real: PhotoMapFragment): Fragment
}
