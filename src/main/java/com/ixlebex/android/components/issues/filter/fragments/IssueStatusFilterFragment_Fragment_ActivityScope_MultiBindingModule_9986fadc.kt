/*
 * Declares a Dagger module that is contributed to the ActivityScope component. It puts
 * IssueStatusFilterFragment into the map of Fragment entries, keyed by its FragmentKey class.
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
@InternalBindingMarker(isMultibinding = true, originClass = IssueStatusFilterFragment::class)
public interface IssueStatusFilterFragment_Fragment_ActivityScope_MultiBindingModule_9986fadc {
  /**
   * Binds creates no object of its own. The map entry is built through IssueStatusFilterFragment's
   * injectable constructor.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = IssueStatusFilterFragment::class)
  public abstract fun bindFragment(real: IssueStatusFilterFragment): Fragment
}
