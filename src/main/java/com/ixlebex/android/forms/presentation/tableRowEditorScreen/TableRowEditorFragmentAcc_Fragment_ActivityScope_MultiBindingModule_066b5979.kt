/*
 * Adds TableRowEditorFragmentAcc to the activity-scoped map of Fragment bindings, keyed by its own
 * class through FragmentKey. Code that receives that map can look the fragment up by class and
 * gets it typed only as Fragment.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Contributes TableRowEditorFragmentAcc to the activity-scoped fragment multibinding.
 */
@InternalBindingMarker(originClass = TableRowEditorFragmentAcc::class, isMultibinding = true)
@Module
@ContributesTo(scope = ActivityScope::class)
public interface TableRowEditorFragmentAcc_Fragment_ActivityScope_MultiBindingModule_066b5979 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = TableRowEditorFragmentAcc::class)
  public
      fun bindFragment(real: TableRowEditorFragmentAcc): Fragment
}
