/*
 * Binds PGPhotoViewFragment into the activity-scoped map of Fragment instances keyed by its class.
 * A fragment factory reading that map can then build it through its injectable constructor.
 */
package com.ixlebex.android.photos.pg

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
    isMultibinding = true,
    originClass = PGPhotoViewFragment::class,
)
public interface PGPhotoViewFragment_Fragment_ActivityScope_MultiBindingModule_f078a3d8 {
  @Binds
  @IntoMap
  @FragmentKey(PGPhotoViewFragment::class)
  public fun bindFragment(real: PGPhotoViewFragment): Fragment
}
