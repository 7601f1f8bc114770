/*
 * Dagger module added to ActivityScope that puts the fragment into a map of Fragment values keyed
 * by its class through FragmentKey.
 */
package com.ixlebex.android.components.issues.filter.fragments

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
  originClass = IssuePublishFilterFragment::class
)
public interface IssuePublishFilterFragment_Fragment_ActivityScope_MultiBindingModule_f32f5dbd {
  @Binds
  @IntoMap
  @FragmentKey(clazz = IssuePublishFilterFragment::class)
  public
      fun bindFragment(real: IssuePublishFilterFragment): Fragment
}
