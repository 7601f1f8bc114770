/*
 * An Anvil module in ActivityScope that maps DatesDelegate to DatesDelegateImpl, so injecting
 * DatesDelegate there yields a DatesDelegateImpl.
 */
package com.ixlebex.assets.utils

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.interfaces.DatesDelegate
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = false, originClass = DatesDelegateImpl::class, rank = Int.MIN_VALUE)
public interface DatesDelegateImpl_DatesDelegate_ActivityScope_BindingModule_72c02c6a {
  @Binds
  public fun bindDatesDelegate(`real`: DatesDelegateImpl): DatesDelegate
}
