/*
 * Registers PhotoListBottomSheetFragment in the ActivityScope multibound map of Fragment, keyed by
 * its class, so a fragment lookup can build it by class.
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
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = PhotoListBottomSheetFragment::class)
interface PhotoListBottomSheetFragment_Fragment_ActivityScope_MultiBindingModule_e139aada {
    @Binds
    @IntoMap
    @FragmentKey(PhotoListBottomSheetFragment::class)
    fun bindFragment(real: PhotoListBottomSheetFragment): Fragment
}
