/*
 * Registers SearchableRootCauseDialogFragment in the ProjectScope Dagger map of Fragment bindings,
 * keyed by its class, so it can be looked up by class.
 */
package com.ixlebex.android.features.issues.rootcause

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = SearchableRootCauseDialogFragment::class)
public interface SearchableRootCauseDialogFragment_Fragment_ProjectScope_MultiBindingModule_1477772a {
  @Binds
  @IntoMap
  @FragmentKey(SearchableRootCauseDialogFragment::class)
  public fun bindFragment(real: SearchableRootCauseDialogFragment): Fragment
}
