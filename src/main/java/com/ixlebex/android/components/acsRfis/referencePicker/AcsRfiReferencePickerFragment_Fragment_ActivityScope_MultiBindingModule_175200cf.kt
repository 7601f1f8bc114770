/*
 * Adds AcsRfiReferencePickerFragment to the activity-scoped multibound map of Fragment bindings,
 * keyed by its class, so a lookup under that FragmentKey returns a Dagger-built instance.
 */
package com.ixlebex.android.components.acsRfis.referencePicker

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
@InternalBindingMarker(isMultibinding = true, originClass = AcsRfiReferencePickerFragment::class)
interface AcsRfiReferencePickerFragment_Fragment_ActivityScope_MultiBindingModule_175200cf {
  @Binds
  @IntoMap
  @FragmentKey(clazz = AcsRfiReferencePickerFragment::class)
  fun bindFragment(real: AcsRfiReferencePickerFragment): Fragment
}
