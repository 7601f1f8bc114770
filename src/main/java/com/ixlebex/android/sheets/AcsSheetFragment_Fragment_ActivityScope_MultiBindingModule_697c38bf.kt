/*
 * Puts AcsSheetFragment into an activity-scoped Dagger multibound map with Fragment values, keyed
 * by the fragment's class; Anvil merges this module into components of that scope.
 */
package com.ixlebex.android.sheets

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Generated Anvil multibinding contribution for AcsSheetFragment.
 */
@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = AcsSheetFragment::class)
public interface AcsSheetFragment_Fragment_ActivityScope_MultiBindingModule_697c38bf {
 @Binds
 @IntoMap
 @FragmentKey(clazz = AcsSheetFragment::class)
 public fun bindFragment(real: AcsSheetFragment): Fragment
 }
