/*
 * Contributes a Dagger module to the ActivityScope component that adds the signature screen
 * fragment to a map of Fragment values, keyed by its class through FragmentKey.
 */
package com.ixlebex.android.forms.presentation.formSignatureScreen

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
@InternalBindingMarker(
    isMultibinding = true,
    originClass = FormSignatureScreenFragment::class
)
public interface FormSignatureScreenFragment_Fragment_ActivityScope_MultiBindingModule_824e33bb {
    @Binds
    @IntoMap
    @FragmentKey(clazz = FormSignatureScreenFragment::class)
    public fun bindFragment(real: FormSignatureScreenFragment): Fragment
}
