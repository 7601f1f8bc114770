/*
 * Declares a Dagger module that Anvil contributes to the ProjectScope component. Its single @Binds
 * method makes every MeetingsNavigator request in that scope resolve to MeetingsNavigatorImpl.
 */
package com.ixlebex.android.features.meetings.navigator

import com.ixlebex.android.components.meetings.MeetingsNavigator
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(scope = ProjectScope::class)
@InternalBindingMarker(isMultibinding = false, originClass = MeetingsNavigatorImpl::class, rank = -2147483648)
public interface MeetingsNavigatorImpl_MeetingsNavigator_ProjectScope_BindingModule_de6b1274 {
    @Binds
    public abstract fun bindMeetingsNavigator(real: MeetingsNavigatorImpl): MeetingsNavigator
}
