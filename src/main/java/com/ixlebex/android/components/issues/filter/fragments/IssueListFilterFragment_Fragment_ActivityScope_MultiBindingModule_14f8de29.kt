/*
 * A Dagger module contributed to the ActivityScope component. It binds IssueListFilterFragment
 * into a multibound map of Fragment keyed by its class through FragmentKey, so code that reads
 * that map can create the fragment by its class.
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
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass =
    IssueListFilterFragment::class)
public interface IssueListFilterFragment_Fragment_ActivityScope_MultiBindingModule_14f8de29 {
  @Binds
  @IntoMap
  @FragmentKey(IssueListFilterFragment::class)
  public abstract fun bindFragment(real: IssueListFilterFragment): Fragment
}
