/*
 * Dagger module contributed to ActivityScope that puts IssueTypeFilterFragment into the Fragment
 * map under its FragmentKey. A lookup by that class then gets a fragment built through its
 * injected constructor. As an @Binds method, bindFragment has no body and only maps the concrete
 * type to Fragment.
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
@InternalBindingMarker(isMultibinding = true, originClass = IssueTypeFilterFragment::class)
public interface IssueTypeFilterFragment_Fragment_ActivityScope_MultiBindingModule_fe72f780 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = IssueTypeFilterFragment::class)
  public fun bindFragment(real: IssueTypeFilterFragment): Fragment
}
