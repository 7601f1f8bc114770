/*
 * Puts IssueCreateDateFilterFragment into the activity-scoped Fragment map, keyed by its class, so
 * a lookup by that class yields a Dagger-built instance.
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
@InternalBindingMarker(isMultibinding = true, originClass =
    IssueCreateDateFilterFragment::class)
@ContributesTo(ActivityScope::class)
public interface IssueCreateDateFilterFragment_Fragment_ActivityScope_MultiBindingModule_b0545371 {
  /**
   * The binding just exposes the concrete fragment as Fragment; Dagger writes no method body.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = IssueCreateDateFilterFragment::class)
  public fun bindFragment(real: IssueCreateDateFilterFragment): Fragment
}
