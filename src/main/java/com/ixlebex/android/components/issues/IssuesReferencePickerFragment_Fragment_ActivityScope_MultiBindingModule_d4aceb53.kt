/*
 * Adds IssuesReferencePickerFragment to the activity-scoped multibound map of Fragment, keyed by
 * its own class, so code that injects that map can obtain the fragment by class with its
 * constructor dependencies filled in.
 */
package com.ixlebex.android.components.issues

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
@InternalBindingMarker(isMultibinding = true, originClass =
    IssuesReferencePickerFragment::class)
public interface IssuesReferencePickerFragment_Fragment_ActivityScope_MultiBindingModule_d4aceb53 {
  @Binds
  @IntoMap
  @FragmentKey(IssuesReferencePickerFragment::class)
  public fun bindFragment(real: IssuesReferencePickerFragment): Fragment
}
