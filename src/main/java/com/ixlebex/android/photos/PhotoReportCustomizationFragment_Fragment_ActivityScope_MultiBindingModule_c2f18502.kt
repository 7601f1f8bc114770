/*
 * Contributes a Dagger module to the ActivityScope component through Anvil. The module adds
 * PhotoReportCustomizationFragment to the multibound map of fragments keyed by class. Code that
 * injects that map can look up the entry under this fragment's class and get an injected instance
 * typed as Fragment.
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
@InternalBindingMarker(originClass = PhotoReportCustomizationFragment::class, isMultibinding = true)
@ContributesTo(scope = ActivityScope::class)
public interface PhotoReportCustomizationFragment_Fragment_ActivityScope_MultiBindingModule_c2f18502 {
    @Binds
    @IntoMap
    @FragmentKey(PhotoReportCustomizationFragment::class)
    public fun bindFragment(real: PhotoReportCustomizationFragment): Fragment
}
