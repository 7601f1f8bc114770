/*
 * Anvil contributes this Dagger module to ActivityScope; it binds EditPhotoTitleDialogFragment
 * into a map of Fragment entries keyed by its class through FragmentKey.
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
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = EditPhotoTitleDialogFragment::class)
public interface EditPhotoTitleDialogFragment_Fragment_ActivityScope_MultiBindingModule_5509f2fb {
    @Binds
    @IntoMap
    @FragmentKey(EditPhotoTitleDialogFragment::class)
    public fun bindFragment(real: EditPhotoTitleDialogFragment): Fragment
}
