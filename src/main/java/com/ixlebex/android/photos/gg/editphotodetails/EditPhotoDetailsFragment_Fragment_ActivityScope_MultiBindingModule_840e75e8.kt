/*
 * A Dagger module, contributed to ActivityScope, that puts EditPhotoDetailsFragment into the
 * Fragment multibinding map under its FragmentKey.
 */
package com.ixlebex.android.photos.gg.editphotodetails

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
@InternalBindingMarker(isMultibinding = true, originClass = EditPhotoDetailsFragment::class)
public interface EditPhotoDetailsFragment_Fragment_ActivityScope_MultiBindingModule_840e75e8 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = EditPhotoDetailsFragment::class)
  public fun bindFragment(real: EditPhotoDetailsFragment): Fragment
}
