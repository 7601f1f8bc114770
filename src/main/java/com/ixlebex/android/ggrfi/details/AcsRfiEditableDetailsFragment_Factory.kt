/*
 * Supplies Dagger with AcsRfiEditableDetailsFragment instances by holding one
 * javax.inject.Provider for each of the seventeen constructor dependencies and resolving them only
 * when a fragment is requested. create just stores the providers. get then calls each provider's
 * get in a fixed order and hands the results to newInstance, which calls the fragment's
 * constructor. newInstance can also be called directly with ready objects, skipping the providers
 * entirely. Calls share no state beyond the stored providers, so every get call constructs a new
 * fragment.
 */
package com.ixlebex.android.ggrfi.details

import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.acsRfis.referencePicker.AcsRfiReferencePickerViewModel
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.meetings.MeetingsNavigator
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.core.drillDownViews.BallInCourtFragmentEvents
import com.ixlebex.android.core.drillDownViews.DrillDownItemListFragmentEvents
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiResponsesMobius
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.network.RegionEnvironment
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Silences only the listed warning categories for this class; it has no runtime effect, so
 * removing it changes diagnostics, not behavior.
 */
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
)
/**
 * Each field is a Provider rather than the dependency itself, so nothing is created or looked up
 * when this factory is built; resolution waits until get. The parameter order here is the order in
 * which get and newInstance pass values on. It must stay aligned with the fragment constructor,
 * because every argument is positional.
 */
public class AcsRfiEditableDetailsFragment_Factory(
  private val editRfiMobiusFactory: Provider<AcsRfiEditMobius.FactoryFactory>,
  private val navigationViewModelFactory: Provider<AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory>,
  private val acsRfiAnalytics: Provider<AcsRfiAnalytics>,
  private val meetingsNavigator: Provider<MeetingsNavigator>,
  private val environment: Provider<RegionEnvironment>,
  private val drillDownScreenEvents: Provider<DrillDownItemListFragmentEvents>,
  private val documentOpener: Provider<DocumentOpener2>,
  private val resourceFetcher: Provider<IResourceFetcher>,
  private val referencePickerVMFactory: Provider<AcsRfiReferencePickerViewModel.Factory>,
  private val flagBearer: Provider<AcsRfiFlagBearer>,
  private val projectFlags: Provider<ProjectFlags>,
  private val projectTimeZoneRepo: Provider<AcsRfiProjectTimeZoneRepository>,
  private val mrTransitionsMobiusFactory: Provider<AcsRfiMRTransitionsMobius.Factory>,
  private val rfiResponsesMobiusFactory: Provider<AcsRfiResponsesMobius.Factory>,
  private val acsRfiRespository: Provider<AcsRfiRepository>,
  private val bicEvents: Provider<BallInCourtFragmentEvents>,
  private val attachmentsComponentDependencies: Provider<AttachmentsComponentDependencies>
) : Factory<AcsRfiEditableDetailsFragment> {
  /**
   * Resolves the providers left to right, one get call each, then constructs the fragment. A new
   * fragment object comes from every call; whether the dependencies inside it are shared or fresh
   * depends on how each Provider is bound. If any provider throws, the exception propagates and no
   * fragment is built.
   */
  public override fun `get`(): AcsRfiEditableDetailsFragment = newInstance(editRfiMobiusFactory.get(), navigationViewModelFactory.get(), acsRfiAnalytics.get(), meetingsNavigator.get(), environment.get(), drillDownScreenEvents.get(), documentOpener.get(), resourceFetcher.get(), referencePickerVMFactory.get(), flagBearer.get(), projectFlags.get(), projectTimeZoneRepo.get(), mrTransitionsMobiusFactory.get(), rfiResponsesMobiusFactory.get(), acsRfiRespository.get(), bicEvents.get(), attachmentsComponentDependencies.get())

  public companion object {
    // Only wraps the given providers in a new factory and calls none of them, so a provider that
    // would fail goes unnoticed until get runs.
    @JvmStatic
    public fun create(editRfiMobiusFactory: Provider<AcsRfiEditMobius.FactoryFactory>,
        navigationViewModelFactory:
        Provider<AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory>,
        acsRfiAnalytics: Provider<AcsRfiAnalytics>, meetingsNavigator: Provider<MeetingsNavigator>,
        environment: Provider<RegionEnvironment>,
        drillDownScreenEvents: Provider<DrillDownItemListFragmentEvents>,
        documentOpener: Provider<DocumentOpener2>, resourceFetcher: Provider<IResourceFetcher>,
        referencePickerVMFactory: Provider<AcsRfiReferencePickerViewModel.Factory>, flagBearer: Provider<AcsRfiFlagBearer>,
        projectFlags: Provider<ProjectFlags>, projectTimeZoneRepo: Provider<AcsRfiProjectTimeZoneRepository>,
        mrTransitionsMobiusFactory: Provider<AcsRfiMRTransitionsMobius.Factory>,
        rfiResponsesMobiusFactory: Provider<AcsRfiResponsesMobius.Factory>,
        acsRfiRespository: Provider<AcsRfiRepository>, bicEvents: Provider<BallInCourtFragmentEvents>,
        attachmentsComponentDependencies: Provider<AttachmentsComponentDependencies>):
        AcsRfiEditableDetailsFragment_Factory = AcsRfiEditableDetailsFragment_Factory(editRfiMobiusFactory, navigationViewModelFactory, acsRfiAnalytics, meetingsNavigator, environment, drillDownScreenEvents, documentOpener, resourceFetcher, referencePickerVMFactory, flagBearer, projectFlags, projectTimeZoneRepo, mrTransitionsMobiusFactory, rfiResponsesMobiusFactory, acsRfiRespository, bicEvents, attachmentsComponentDependencies)

    // The construction path get uses at its end. Callers that already hold all seventeen resolved
    // objects can call it directly; it passes them straight to the fragment constructor in the
    // same positional order as get.
    @JvmStatic
    public fun newInstance(editRfiMobiusFactory: AcsRfiEditMobius.FactoryFactory,
        navigationViewModelFactory: AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory,
        acsRfiAnalytics: AcsRfiAnalytics, meetingsNavigator: MeetingsNavigator,
        environment: RegionEnvironment, drillDownScreenEvents: DrillDownItemListFragmentEvents,
        documentOpener: DocumentOpener2, resourceFetcher: IResourceFetcher,
        referencePickerVMFactory: AcsRfiReferencePickerViewModel.Factory, flagBearer: AcsRfiFlagBearer,
        projectFlags: ProjectFlags, projectTimeZoneRepo: AcsRfiProjectTimeZoneRepository,
        mrTransitionsMobiusFactory: AcsRfiMRTransitionsMobius.Factory, rfiResponsesMobiusFactory: AcsRfiResponsesMobius.Factory,
        acsRfiRespository: AcsRfiRepository, bicEvents: BallInCourtFragmentEvents,
        attachmentsComponentDependencies: AttachmentsComponentDependencies):
        AcsRfiEditableDetailsFragment = AcsRfiEditableDetailsFragment(editRfiMobiusFactory, navigationViewModelFactory, acsRfiAnalytics, meetingsNavigator, environment, drillDownScreenEvents, documentOpener, resourceFetcher, referencePickerVMFactory, flagBearer, projectFlags, projectTimeZoneRepo, mrTransitionsMobiusFactory, rfiResponsesMobiusFactory, acsRfiRespository, bicEvents, attachmentsComponentDependencies)
  }
}
