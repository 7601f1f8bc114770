/*
 * Wires the issue location screens into the activity-scoped graph. One qualified binding exposes
 * IssueLbsRepository as the LocationConsumerRepository those screens use. Four map entries
 * register the assign and filter location fragments, in dialog and plain variants, each under its
 * own class key, so a class-keyed lookup can construct them with injected dependencies.
 */
package com.ixlebex.android.di.issues

import androidx.fragment.app.Fragment
import com.ixlebex.android.components.issues.IssueLbsRepository
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.di.IssueLbsConsumerRepository
import com.ixlebex.android.components.locations.lbs.issue.IssueAssignLocationDialogFragment
import com.ixlebex.android.components.locations.lbs.issue.IssueAssignLocationFragment
import com.ixlebex.android.components.locations.lbs.issue.IssueFilterLocationDialogFragment
import com.ixlebex.android.components.locations.lbs.issue.IssueFilterLocationFragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Suppress("unused")
@Module
@ContributesTo(ActivityScope::class)
interface IssuesFragmentsModule {

    /**
     * The qualifier keeps this binding apart from the LocationsLbsConsumerRepository binding of
     * the same type in LocationsFragmentsModule, so both can live in ActivityScope. An unqualified
     * request for LocationConsumerRepository matches neither.
     */
    @IssueLbsConsumerRepository
    @Binds
    fun bindLocationsRepository(repository: IssueLbsRepository): LocationConsumerRepository

    /**
     * Each FragmentKey must be unique within the map, and Dagger rejects a second entry for the
     * same class when the graph is built.
     */
    @Binds
    @IntoMap
    @FragmentKey(clazz = IssueAssignLocationDialogFragment::class)
    fun bindAssignLocationDialogFragment(fragment: IssueAssignLocationDialogFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(clazz = IssueAssignLocationFragment::class)
    fun bindAssignLocationFragment(fragment: IssueAssignLocationFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(clazz = IssueFilterLocationDialogFragment::class)
    fun bindFilterLocationDialogFragment(fragment: IssueFilterLocationDialogFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(clazz = IssueFilterLocationFragment::class)
    fun bindFilterLocationFragment(fragment: IssueFilterLocationFragment): Fragment
}
