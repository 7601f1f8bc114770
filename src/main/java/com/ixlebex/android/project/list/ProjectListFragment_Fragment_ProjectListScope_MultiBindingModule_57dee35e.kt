/*
 * Registers ProjectListFragment in Dagger's fragment map for ProjectListScope. Anvil merges this
 * module into that scope's component, and the @Binds method adds the fragment's own binding as a
 * Fragment entry keyed by its class.
 */
package com.ixlebex.android.project.list

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectListScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ProjectListScope::class)
@InternalBindingMarker(originClass = ProjectListFragment::class, isMultibinding = true)
public interface ProjectListFragment_Fragment_ProjectListScope_MultiBindingModule_57dee35e {
  @Binds
  @IntoMap
  @FragmentKey(ProjectListFragment::class)
  public fun bindFragment(real: ProjectListFragment): Fragment
}
