/*
 * Dagger module contributed to ActivityScope that adds IssueAnnotationFragment to a multibound map
 * of Fragment keyed by its class, so the fragment can be looked up there by class.
 */
package com.ixlebex.android.issues.annotation

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(
    scope = ActivityScope::class,
)
@InternalBindingMarker(
    isMultibinding = true,
    originClass = IssueAnnotationFragment::class,
)
public interface IssueAnnotationFragment_Fragment_ActivityScope_MultiBindingModule_ce8c9c09 {
  @Binds
  @IntoMap
  @FragmentKey(IssueAnnotationFragment::class)
  public fun bindFragment(real: IssueAnnotationFragment): Fragment
}
