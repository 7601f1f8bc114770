/*
 * Wires the RFI screens into the activity-scoped graph in two ways. The module class maps facade
 * interfaces to the concrete fragments or displayer that implement them, so RFI components depend
 * on facades rather than fragment types. The included FragmentFactoryBindings interface adds each
 * RFI, location and filter fragment to a multibound Fragment map keyed by FragmentKey class. It
 * also binds AcsRfiRepository as the qualified LocationConsumerRepository. None of these bindings
 * is scoped.
 */
package com.ixlebex.android.di.ggrfi

import androidx.fragment.app.Fragment
import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.AcsRfiUsersListFragment
import com.ixlebex.android.components.acsRfis.create.AcsRfiCreateFacadeDialogHolder
import com.ixlebex.android.components.acsRfis.create.AcsRfiShortCreateFragment
import com.ixlebex.android.components.acsRfis.facades.AcsRfiFacadeFragment
import com.ixlebex.android.components.acsRfis.facades.EditFragmentFacade
import com.ixlebex.android.components.acsRfis.facades.LBSRFIDialogFacade
import com.ixlebex.android.components.acsRfis.facades.LBSRFIFacade
import com.ixlebex.android.components.acsRfis.facades.ResponseFragmentFacade
import com.ixlebex.android.components.acsRfis.facades.ShortCreateFacade
import com.ixlebex.android.components.acsRfis.transitions.TransitionDisplayer
import com.ixlebex.android.components.comments.AcsCommentsFragment
import com.ixlebex.android.components.locations.lbs.core.LBSDialogFragment
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.di.RfiLbsConsumerRepository
import com.ixlebex.android.components.locations.lbs.rfi.RfiAssignLocationDialogFragment
import com.ixlebex.android.components.locations.lbs.rfi.RfiAssignLocationFragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.ggrfi.data.AcsRfiIdHolder
import com.ixlebex.android.ggrfi.details.AcsRfiEditableDetailsFragment
import com.ixlebex.android.ggrfi.details.responses.fragment.AcsRfiReviewersResponseFragment
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiComposeTransitionFragment
import com.ixlebex.android.ggrfi.details.transitions.premr.AcsRfiTransitionDisplayer
import com.ixlebex.android.ggrfi.log.AcsRfiLogFragment
import com.ixlebex.android.ggrfi.log.filters.AcsRfiBallInCourtFilterFragment
import com.ixlebex.android.ggrfi.log.filters.AcsRfiCategoryFilterFragment
import com.ixlebex.android.ggrfi.log.filters.AcsRfiCostImpactFilterFragment
import com.ixlebex.android.ggrfi.log.filters.AcsRfiCreatedAtFilterFragment
import com.ixlebex.android.ggrfi.log.filters.AcsRfiCreatedByFilterFragment
import com.ixlebex.android.ggrfi.log.filters.AcsRfiCustomFieldsFilterFragment
import com.ixlebex.android.ggrfi.log.filters.AcsRfiDisciplineFilterFragment
import com.ixlebex.android.ggrfi.log.filters.AcsRfiDueDateFilterFragment
import com.ixlebex.android.ggrfi.log.filters.AcsRfiFilterFragment
import com.ixlebex.android.ggrfi.log.filters.AcsRfiPriorityFilterFragment
import com.ixlebex.android.ggrfi.log.filters.AcsRfiResponseTypeFilterFragment
import com.ixlebex.android.ggrfi.log.filters.AcsRfiScheduleImpactFilterFragment
import com.ixlebex.android.ggrfi.log.filters.AcsRfiStatusFilterFragment
import com.ixlebex.android.ggrfi.log.filters.AcsRfiTypeFilterFragment
import com.ixlebex.android.ggrfi.master.AcsRfiMasterDetailFragment
import com.ixlebex.android.ggrfi.views.AcsRfiLogExportFragment
import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

/**
 * The includes list pulls the nested bindings interface into this module, so contributing this
 * class to ActivityScope also installs every map entry below.
 */
@Module(includes = [AcsRfiFragmentsModule.FragmentFactoryBindings::class])
@ContributesTo(ActivityScope::class)
class AcsRfiFragmentsModule {

  // facade

  @Provides
  fun provideAcsRfiIdHolder(): AcsRfiIdHolder = AcsRfiIdHolder

  /**
   * Each facade provider returns the injected object unchanged, typed as the facade. The compiler
   * therefore requires the fragment to implement that interface, and the caller receives whatever
   * instance the fragment's own binding creates.
   */
  @Provides
  fun provideEditFragment(fragment: AcsRfiEditableDetailsFragment): EditFragmentFacade = fragment

  /**
   * The location dialog and the full-screen location view are separate facades, so a dialog
   * request and a screen request resolve to different fragment types.
   */
  @Provides
  fun provideLBSDialogFragment(fragment: LBSDialogFragment): LBSRFIDialogFacade = fragment

  @Provides
  fun provideLBSFragment(fragment: LBSFragment): LBSRFIFacade = fragment

  /**
   * AcsRfiReviewersResponseFragment is also entered in the fragment map below, so the same class
   * is reachable both as ResponseFragmentFacade and by its FragmentKey.
   */
  @Provides
  fun provideResponseFragment(fragment: AcsRfiReviewersResponseFragment): ResponseFragmentFacade = fragment

  /**
   * AcsRfiShortCreateFragment, like the response fragment, is reachable both through this facade
   * and through its own map entry further down.
   */
  @Provides
  fun provideShortCreateFragment(fragment: AcsRfiShortCreateFragment): ShortCreateFacade = fragment

  /**
   * The only facade here that is not backed by a fragment; it is injected by its concrete type and
   * handed out as TransitionDisplayer.
   */
  @Provides
  fun provideTransitionDisplayer(displayer: AcsRfiTransitionDisplayer): TransitionDisplayer = displayer

  /**
   * Binds methods need no bodies, so they live in this abstract interface. It is internal and
   * reached only through the includes list above.
   */
  @Module
  internal interface FragmentFactoryBindings {

    /**
     * Each entry adds the fragment's provider to the map under its own class. A second entry with
     * the same key anywhere in the component makes Dagger fail at compile time.
     */
    @FragmentKey(AcsRfiEditableDetailsFragment::class)
    @Binds
    @IntoMap
    fun bindGGRfiEditableDetailsFragment(fragment: AcsRfiEditableDetailsFragment): Fragment

    @FragmentKey(AcsRfiLogFragment::class)
    @Binds
    @IntoMap
    fun bindGGRfiLogFragment(fragment: AcsRfiLogFragment): Fragment

    @FragmentKey(AcsRfiLogExportFragment::class)
    @Binds
    @IntoMap
    fun bindRfiLogExportFragment(fragment: AcsRfiLogExportFragment): Fragment

    @FragmentKey(AcsRfiMasterDetailFragment::class)
    @Binds
    @IntoMap
    fun bindGGRfiMasterDetailsFragment(fragment: AcsRfiMasterDetailFragment): Fragment

    /**
     * Comments come from the shared components package rather than the RFI one, yet they are
     * registered in this map alongside the RFI screens.
     */
    @FragmentKey(AcsCommentsFragment::class)
    @Binds
    @IntoMap
    fun bindRfiCommentsFragment(fragment: AcsCommentsFragment): Fragment

    @FragmentKey(AcsRfiComposeTransitionFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiComposeTransitionFragment(fragment: AcsRfiComposeTransitionFragment): Fragment

    @FragmentKey(AcsRfiReviewersResponseFragment::class)
    @Binds
    @IntoMap
    fun bindReviewersResponseFragment(fragment: AcsRfiReviewersResponseFragment): Fragment

    /**
     * The create flow has two map entries, this dialog holder and AcsRfiFacadeFragment further
     * down, each under its own key.
     */
    @FragmentKey(AcsRfiCreateFacadeDialogHolder::class)
    @Binds
    @IntoMap
    fun bindCreateFacadeDialog(fragment: AcsRfiCreateFacadeDialogHolder): Fragment

    @FragmentKey(AcsRfiUsersListFragment::class)
    @Binds
    @IntoMap
    fun bindGGRfiUsersListFragment(fragment: AcsRfiUsersListFragment): Fragment

    @FragmentKey(AcsRfiShortCreateFragment::class)
    @Binds
    @IntoMap
    fun bindShortRfiFragment(fragment: AcsRfiShortCreateFragment): Fragment

    @FragmentKey(AcsRfiFacadeFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiCreateFacade(fragment: AcsRfiFacadeFragment): Fragment

    // lbs
    @FragmentKey(RfiAssignLocationFragment::class)
    @Binds
    @IntoMap
    fun bindAssignLocationFragment(fragment: RfiAssignLocationFragment): Fragment

    /**
     * Dialog and full-screen location assignment use separate keys, mirroring the two LBS facades
     * above.
     */
    @FragmentKey(RfiAssignLocationDialogFragment::class)
    @Binds
    @IntoMap
    fun bindAssignLocationDialogFragment(fragment: RfiAssignLocationDialogFragment): Fragment

    /**
     * Not a map entry: this binds AcsRfiRepository as the LocationConsumerRepository requested
     * with the RfiLbsConsumerRepository qualifier. An unqualified request does not match it.
     */
    @Binds
    @RfiLbsConsumerRepository
    fun bindLocationsRepository(repository: AcsRfiRepository): LocationConsumerRepository

    /**
     * From here on, each filter view gets its own key: the top-level AcsRfiFilterFragment and one
     * fragment per field. A new filter fragment therefore needs a matching entry here before the
     * map can create it.
     */
    @FragmentKey(AcsRfiFilterFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiFilterFragment2(fragment: AcsRfiFilterFragment): Fragment

    @FragmentKey(AcsRfiCategoryFilterFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiCategoryFilterFragment(fragment: AcsRfiCategoryFilterFragment): Fragment

    @FragmentKey(AcsRfiPriorityFilterFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiPriorityFilterFragment(fragment: AcsRfiPriorityFilterFragment): Fragment

    @FragmentKey(AcsRfiStatusFilterFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiStatusFilterFragment(fragment: AcsRfiStatusFilterFragment): Fragment

    @FragmentKey(AcsRfiTypeFilterFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiTypeFilterFragment(fragment: AcsRfiTypeFilterFragment): Fragment

    @FragmentKey(AcsRfiCreatedByFilterFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiCreatedByFilterFragment(fragment: AcsRfiCreatedByFilterFragment): Fragment

    @FragmentKey(AcsRfiDisciplineFilterFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiDisciplineFilterFragment(fragment: AcsRfiDisciplineFilterFragment): Fragment

    @FragmentKey(AcsRfiBallInCourtFilterFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiBallInCourtFilterFragment(fragment: AcsRfiBallInCourtFilterFragment): Fragment

    @FragmentKey(AcsRfiCostImpactFilterFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiCostImpactFilterFragment(fragment: AcsRfiCostImpactFilterFragment): Fragment

    @FragmentKey(AcsRfiScheduleImpactFilterFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiScheduleImpactFilterFragment(fragment: AcsRfiScheduleImpactFilterFragment): Fragment

    @FragmentKey(AcsRfiCreatedAtFilterFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiCreatedAtFilterFragment(fragment: AcsRfiCreatedAtFilterFragment): Fragment

    @FragmentKey(AcsRfiDueDateFilterFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiDueDateFilterFragment(fragment: AcsRfiDueDateFilterFragment): Fragment

    @FragmentKey(AcsRfiCustomFieldsFilterFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiCustomFieldsFilterFragment(fragment: AcsRfiCustomFieldsFilterFragment): Fragment

    /**
     * This is the last filter entry. Entry order has no effect, since lookups go by key.
     */
    @FragmentKey(AcsRfiResponseTypeFilterFragment::class)
    @Binds
    @IntoMap
    fun bindAcsRfiResponseTypeFilterFragment(fragment: AcsRfiResponseTypeFilterFragment): Fragment

  }
}
