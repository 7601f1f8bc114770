/*
 * Dagger module contributed to ProjectListScope that binds ProjectListFragment into a map of
 * Fragment instances keyed by its class. Code in that scope can obtain the fragment, built through
 * its injected constructor, by looking up ProjectListFragment::class.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectListScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * A multibinding module to bind a fragment to a scope.
 */
@Module
@ContributesTo(scope = ProjectListScope::class)
@InternalBindingMarker(
  originClass = ProjectListFragment::class, isMultibinding = true
)
public interface ProjectListFragment_Fragment_ProjectListScope_MultiBindingModule_63032958 {
  @Binds
  @IntoMap
  @FragmentKey(
    clazz = ProjectListFragment::class
  )
  public abstract fun bindFragment(real: ProjectListFragment): Fragment
}
