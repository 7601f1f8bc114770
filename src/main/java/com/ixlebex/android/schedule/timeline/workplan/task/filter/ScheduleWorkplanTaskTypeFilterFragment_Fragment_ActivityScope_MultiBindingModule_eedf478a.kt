/*
 * Contributes to ActivityScope a Dagger module that puts this fragment into the multibound map of
 * Fragment. The map key is the fragment's class, given through FragmentKey, so code that injects
 * that map can look up this fragment by its class.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass =
        ScheduleWorkplanTaskTypeFilterFragment::class)
public interface ScheduleWorkplanTaskTypeFilterFragment_Fragment_ActivityScope_MultiBindingModule_eedf478a {
    @Binds
    @IntoMap
    @FragmentKey(
        ScheduleWorkplanTaskTypeFilterFragment::class
    )
    /**
     * Binds needs no body: Dagger supplies the injected fragment, built through its Inject
     * constructor, as the map value under the Fragment type.
     */
    public
            fun bindFragment(real: ScheduleWorkplanTaskTypeFilterFragment):
            Fragment
}
