package com.ixlebex.android.schedule.timeline.schedule.activity.filter

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

/**
 * Adds the fragment to the activity-scope Fragment map under its own class key, so it can be built
 * by class.
 */
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = LaborResourceFilterFragment::class)
public interface LaborResourceFilterFragment_Fragment_ActivityScope_MultiBindingModule_3d5c772d {
  @FragmentKey(LaborResourceFilterFragment::class)
  public fun bindFragment(real: LaborResourceFilterFragment): Fragment
}
