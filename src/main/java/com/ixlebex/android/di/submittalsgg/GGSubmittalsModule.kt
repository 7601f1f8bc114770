/*
 * Registers each submittals screen and filter fragment class as a Dagger multibinding. The
 * activity-scoped component gains one map entry per fragment, keyed by the class named in
 * @FragmentKey, with a Fragment built by that class's own binding as the value. The outer object
 * carries no bindings itself. It only pulls in two nested interfaces: one for the log, details,
 * reviewer, user-list and activity-log fragments, and one for the filter container, the filter
 * list and the individual filter fragments. Anvil merges the outer module into the component
 * contributed to ActivityScope, so no component has to list it by hand.
 */
package com.ixlebex.android.di.submittalsgg

import androidx.fragment.app.Fragment
import com.ixlebex.android.acc.submittals.details.GGSubmittalUsersListFragment
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsContainer
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsFragment
import com.ixlebex.android.acc.submittals.details.GGSubmittalsActivityLogFragment
import com.ixlebex.android.acc.submittals.details.reviewer.GGSubmittalReviewerFragment
import com.ixlebex.android.acc.submittals.log.GGSubmittalMasterDetailFragment
import com.ixlebex.android.acc.submittals.log.GGSubmittalsLogContainerFragment
import com.ixlebex.android.acc.submittals.log.GGSubmittalsV2LogFragment
import com.ixlebex.android.acc.submittals.log.filters.BallInCourtFilterFragment
import com.ixlebex.android.acc.submittals.log.filters.DueDateFilterFragment
import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalsFilterContainerFragment
import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalsFiltersFragment
import com.ixlebex.android.acc.submittals.log.filters.ManagerFilterFragment
import com.ixlebex.android.acc.submittals.log.filters.PackageFilterFragment
import com.ixlebex.android.acc.submittals.log.filters.PriorityFilterFragment
import com.ixlebex.android.acc.submittals.log.filters.ResponseFilterFragment
import com.ixlebex.android.acc.submittals.log.filters.ReviewerFilterFragment
import com.ixlebex.android.acc.submittals.log.filters.ReviewersFilterFragment
import com.ixlebex.android.acc.submittals.log.filters.SpecSectionFilterFragment
import com.ixlebex.android.acc.submittals.log.filters.StatusFilterFragment
import com.ixlebex.android.acc.submittals.log.filters.SubcontractorFilterFragment
import com.ixlebex.android.acc.submittals.log.filters.TypeFilterFragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The nested interfaces only take effect through this includes list. A new nested binding
 * interface that is not added here is never seen by Dagger, even though it sits inside this
 * object. All entries land in one map, so a class keyed twice stops the Dagger build with a
 * duplicate map key error. That holds whether the second key is in the other interface here or in
 * another module merged into the same component.
 */
@Module(includes = [GGSubmittalsModule.FragmentFactoryBindings::class, GGSubmittalsModule.FilterFragmentFactoryBindings::class])
@ContributesTo(ActivityScope::class)
object GGSubmittalsModule {

    @Module
    interface FragmentFactoryBindings {

        /**
         * The key class and the parameter type must name the same class, or a lookup by one class
         * would return an instance of another. None of these bindings carries a scope annotation.
         * Whether a lookup returns a fresh fragment or a reused one therefore follows from the
         * concrete class's own binding.
         */
        @Binds
        @IntoMap
        @FragmentKey(GGSubmittalsLogContainerFragment::class)
        fun bindGGSubmittalsLogContainerFragment(
            ggSubmittalsLogFragment: GGSubmittalsLogContainerFragment,
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(GGSubmittalsV2LogFragment::class)
        fun bindGGSubmittalsV2LogFragment(
            ggSubmittalsLogFragment: GGSubmittalsV2LogFragment,
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(GGSubmittalV2DetailsContainer::class)
        fun bindGGSubmittalV2DetailsContainer(
            ggSubmittalV2DetailsContainer: GGSubmittalV2DetailsContainer,
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(GGSubmittalReviewerFragment::class)
        fun bindGGSubmittalReviewerFragment(
            ggSubmittalReviewerFragment: GGSubmittalReviewerFragment,
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(GGSubmittalMasterDetailFragment::class)
        fun bindGGSubmittalMasterDetailFragment(
            ggSubmittalMasterDetailFragment: GGSubmittalMasterDetailFragment,
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(GGSubmittalV2DetailsFragment::class)
        fun bindGGSubmittalV2DetailsFragment(
            ggSubmittalDetailsFragment: GGSubmittalV2DetailsFragment,
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(GGSubmittalUsersListFragment::class)
        fun bindGGSubmittalUsersListFragment(
            ggSubmittalUsersListFragment: GGSubmittalUsersListFragment,
        ): Fragment

        /**
         * To register another fragment, declare it with the same three annotations and a key
         * matching its parameter type. It then joins the same map with no other change needed in
         * this module.
         */
        @Binds
        @IntoMap
        @FragmentKey(GGSubmittalsActivityLogFragment::class)
        fun bindGGSubmittalsActivityLogFragment(
            ggSubmittalsActivityLogFragment: GGSubmittalsActivityLogFragment,
        ): Fragment

    }

    /**
     * Filter fragments are grouped in their own interface but feed the same map as the bindings
     * above. The split has no effect on the resulting map, since Dagger merges both interfaces
     * through the includes list.
     */
    @Module
    interface FilterFragmentFactoryBindings {

        /**
         * The container and the filter list each get their own entry, and neither brings the other
         * in. Each has to be registered for a lookup by its class to succeed.
         */
        @Binds
        @IntoMap
        @FragmentKey(GGSubmittalsFilterContainerFragment::class)
        fun bindGGSubmittalsFilterContainerFragment(fragment: GGSubmittalsFilterContainerFragment): Fragment

        @Binds
        @IntoMap
        @FragmentKey(GGSubmittalsFiltersFragment::class)
        fun bindGGSubmittalsFiltersFragment(fragment: GGSubmittalsFiltersFragment): Fragment

        @Binds
        @IntoMap
        @FragmentKey(TypeFilterFragment::class)
        fun bindTypeFilterFragment(
            typeFilterFragment: TypeFilterFragment
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(StatusFilterFragment::class)
        fun bindStatusFilterFragment(
            statusFilterFragment: StatusFilterFragment
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(PriorityFilterFragment::class)
        fun bindPriorityFilterFragment(
            priorityFilterFragment: PriorityFilterFragment
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(ResponseFilterFragment::class)
        fun bindResponseFilterFragment(
            responseFilterFragment: ResponseFilterFragment
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(SpecSectionFilterFragment::class)
        fun bindSpecSectionFilterFragment(
            specSectionFilterFragment: SpecSectionFilterFragment
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(PackageFilterFragment::class)
        fun bindPackageFilterFragment(
            packageFilterFragment: PackageFilterFragment
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(ManagerFilterFragment::class)
        fun bindManagerFilterFragment(
            managerFilterFragment: ManagerFilterFragment
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(ReviewerFilterFragment::class)
        fun bindReviewerFilterFragment(
            reviewerFilterFragment: ReviewerFilterFragment
        ): Fragment

        /**
         * ReviewerFilterFragment and ReviewersFilterFragment are distinct classes and therefore
         * distinct keys, so both entries exist side by side in the map.
         */
        @Binds
        @IntoMap
        @FragmentKey(ReviewersFilterFragment::class)
        fun bindReviewersFilterFragment(
            reviewersFilterFragment: ReviewersFilterFragment
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(SubcontractorFilterFragment::class)
        fun bindSubcontractorFilterFragment(
            subcontractorFilterFragment: SubcontractorFilterFragment
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(BallInCourtFilterFragment::class)
        fun bindBallInCourtFilterFragment(
            ballInCourtFilterFragment: BallInCourtFilterFragment
        ): Fragment

        /**
         * Dagger ignores the parameter name; only the parameter type and the key decide the entry.
         * This is the twelfth filter-page binding, making fourteen entries in this interface with
         * the container and list bindings.
         */
        @Binds
        @IntoMap
        @FragmentKey(DueDateFilterFragment::class)
        fun bindDueDateFilterFragment(
            dueDateFilterFragment: DueDateFilterFragment
        ): Fragment
    }
}
