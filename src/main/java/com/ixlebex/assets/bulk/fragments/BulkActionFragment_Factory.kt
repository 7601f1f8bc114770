/*
 * Builds a BulkActionFragment for dependency injection: it passes ten dependencies to the
 * constructor, then sets six more as properties. Each dependency comes from its own Provider, and
 * every Provider is read again on each get() call. Construction must come first and property
 * injection second, so the constructor and init code cannot use the six injected properties yet.
 * The property setters are the static methods of BulkActionFragment_MembersInjector, so this path
 * and that injector write the same properties.
 */
package com.ixlebex.assets.bulk.fragments

import com.ixlebex.android.components.assets.tracking.AssetBulkEvents
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.documents.DocumentReferencePickerEvents
import com.ixlebex.android.components.issues.IssueReferencePickerEvents
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.interfaces.DatesDelegate
import com.ixlebex.assets.viewmodels.factories.AssetsBulkEditViewModelFactory
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.network.RegionEnvironment
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Holds one Provider per dependency and stores them without calling them, so no dependency is
 * resolved until get() runs. categoryPickerEvents and locationPickerEvents have the same type,
 * NestedElementsPickerEvents, but come from separate Providers, so each property can get a
 * different binding.
 */
public class BulkActionFragment_Factory(
  private val fragmentFactory: Provider<AssetsBulkEditViewModelFactory>,
  private val projectUid: Provider<ProjectUid>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val environment: Provider<RegionEnvironment>,
  private val resourceFetcher: Provider<IResourceFetcher>,
  private val navigationHelper: Provider<NavigationHelperFacade>,
  private val customAttributesHelper: Provider<CustomAttributesHelper>,
  private val datesDelegate: Provider<DatesDelegate>,
  private val projectFlags: Provider<ProjectFlags>,
  private val descriptionProvider: Provider<AssetsPushDescriptionProvider>,
  private val categoryPickerEvents: Provider<NestedElementsPickerEvents>,
  private val locationPickerEvents: Provider<NestedElementsPickerEvents>,
  private val documentReferencePickerEvents: Provider<DocumentReferencePickerEvents>,
  private val issuesReferencePickerEvents: Provider<IssueReferencePickerEvents>,
  private val documentOpener: Provider<DocumentOpener2>,
  private val embeddedBulkEvents: Provider<AssetBulkEvents>,
) : Factory<BulkActionFragment> {
  /**
   * Returns a new fragment on every call, since newInstance always calls the constructor.
   */
  override fun `get`(): BulkActionFragment {
    // Only the first ten Providers are read here, in constructor parameter order, and passed
    // straight to newInstance.
    val instance = newInstance(fragmentFactory.get(), projectUid.get(), analytics.get(), environment.get(), resourceFetcher.get(), navigationHelper.get(), customAttributesHelper.get(), datesDelegate.get(), projectFlags.get(), descriptionProvider.get())
    // Sets the properties only after the constructor has returned. If one of these Providers
    // throws, the exception leaves get() and the half-built fragment is never returned.
    BulkActionFragment_MembersInjector.injectCategoryPickerEvents(instance, categoryPickerEvents.get())
    BulkActionFragment_MembersInjector.injectLocationPickerEvents(instance, locationPickerEvents.get())
    BulkActionFragment_MembersInjector.injectDocumentReferencePickerEvents(instance, documentReferencePickerEvents.get())
    BulkActionFragment_MembersInjector.injectIssuesReferencePickerEvents(instance, issuesReferencePickerEvents.get())
    BulkActionFragment_MembersInjector.injectDocumentOpener(instance, documentOpener.get())
    BulkActionFragment_MembersInjector.injectEmbeddedBulkEvents(instance, embeddedBulkEvents.get())
    // All six properties have been set by this point, so callers never receive a fragment with any
    // of them unset.
    return instance
  }

  public companion object {
    /**
     * Only wraps the sixteen Providers in a new factory, in the same order as the constructor, and
     * resolves none of them.
     */
    @JvmStatic
    public fun create(
      fragmentFactory: Provider<AssetsBulkEditViewModelFactory>,
      projectUid: Provider<ProjectUid>,
      analytics: Provider<ProjectScopedAnalyticsDatasource>,
      environment: Provider<RegionEnvironment>,
      resourceFetcher: Provider<IResourceFetcher>,
      navigationHelper: Provider<NavigationHelperFacade>,
      customAttributesHelper: Provider<CustomAttributesHelper>,
      datesDelegate: Provider<DatesDelegate>,
      projectFlags: Provider<ProjectFlags>,
      descriptionProvider: Provider<AssetsPushDescriptionProvider>,
      categoryPickerEvents: Provider<NestedElementsPickerEvents>,
      locationPickerEvents: Provider<NestedElementsPickerEvents>,
      documentReferencePickerEvents: Provider<DocumentReferencePickerEvents>,
      issuesReferencePickerEvents: Provider<IssueReferencePickerEvents>,
      documentOpener: Provider<DocumentOpener2>,
      embeddedBulkEvents: Provider<AssetBulkEvents>,
    ): BulkActionFragment_Factory = BulkActionFragment_Factory(fragmentFactory,
        projectUid, analytics, environment, resourceFetcher, navigationHelper, customAttributesHelper,
        datesDelegate, projectFlags, descriptionProvider, categoryPickerEvents,
        locationPickerEvents, documentReferencePickerEvents, issuesReferencePickerEvents,
        documentOpener, embeddedBulkEvents)

    /**
     * Takes the ten constructor dependencies as ready objects and only calls the constructor, so
     * the returned fragment still needs the six properties that get() sets afterwards.
     */
    @JvmStatic
    public fun newInstance(
      fragmentFactory: AssetsBulkEditViewModelFactory,
      projectUid: ProjectUid,
      analytics: ProjectScopedAnalyticsDatasource,
      environment: RegionEnvironment,
      resourceFetcher: IResourceFetcher,
      navigationHelper: NavigationHelperFacade,
      customAttributesHelper: CustomAttributesHelper,
      datesDelegate: DatesDelegate,
      projectFlags: ProjectFlags,
      descriptionProvider: AssetsPushDescriptionProvider,
    ): BulkActionFragment = BulkActionFragment(fragmentFactory, projectUid, analytics, environment,
        resourceFetcher, navigationHelper, customAttributesHelper, datesDelegate, projectFlags,
        descriptionProvider)
  }
}
