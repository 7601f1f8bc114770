/*
 * A Dagger module contributed to ActivityScope that puts MarkupPhotoFragment into the multibound
 * Fragment map, keyed by its own class.
 */
package com.ixlebex.android.fragments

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
    isMultibinding = true,
    originClass = MarkupPhotoFragment::class
)
@ContributesTo(ActivityScope::class)
public interface MarkupPhotoFragment_Fragment_ActivityScope_MultiBindingModule_010416cb {
  @Binds
  @IntoMap
  @FragmentKey(MarkupPhotoFragment::class)
  public fun bindFragment(real: MarkupPhotoFragment): Fragment
}
