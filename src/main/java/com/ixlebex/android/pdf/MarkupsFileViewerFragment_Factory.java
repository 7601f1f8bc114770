/*
 * Builds MarkupsFileViewerFragment instances through constructor injection, from twenty
 * dependencies that each arrive as a javax.inject Provider. create only stores the providers, and
 * nothing is resolved until get. get pulls one value from every provider and forwards them to the
 * static newInstance, which in turn calls the fragment's constructor. Because every path ends in
 * newInstance, the argument order here must match the fragment constructor's parameter order
 * exactly. The factory holds no state besides its final provider fields, so one instance can serve
 * any number of get calls.
 */
package com.ixlebex.android.pdf;

import com.ixlebex.android.annotations.V2AnnotationsAnalytics;
import com.ixlebex.android.annotations.mobius.AnnotationAssetsMobius;
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius;
import com.ixlebex.android.annotations.mobius.AnnotationEditDetailMobius;
import com.ixlebex.android.annotations.mobius.AnnotationMobius;
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius;
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius;
import com.ixlebex.android.annotations.mobius.LinkListMobius;
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel;
import com.ixlebex.android.annotations.views.IssuesBottomSheet;
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet;
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet;
import com.ixlebex.android.annotations.views.V2AnnotationView;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.pdf.viewers.MarkupsFileViewerEvents;
import com.ixlebex.android.pdf.viewers.MarkupsHolderViewerEvents;
import com.ixlebex.core.interfaces.IResourceFetcher;
import com.ixlebex.pgfoundation.feature.annotations.repositories.PdfManifestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, which extends Provider, so this object can itself be handed
 * to any code that expects a Provider<MarkupsFileViewerFragment>.
 */
public final class MarkupsFileViewerFragment_Factory implements Factory<MarkupsFileViewerFragment> {
  /**
   * Providers are kept instead of resolved values, so each get call asks every provider again;
   * whether that yields a new object or a shared one is up to the provider passed in.
   */
  private final Provider<ProjectFlags> projectFlagsProvider;

  /**
   * The same IResourceFetcher type that AsyncPdfActivity_MembersInjector sets through a field;
   * here it reaches the fragment through its constructor instead.
   */
  private final Provider<IResourceFetcher> resourceFetcherProvider;

  private final Provider<PdfManifestRepository> pdfManifestRepositoryProvider;

  /**
   * These two viewer event providers are the only ones this factory holds that
   * MarkupsPdfFragment_Factory does not.
   */
  private final Provider<MarkupsFileViewerEvents> markupsViewerEventsProvider;

  private final Provider<MarkupsHolderViewerEvents> markupsViewerHolderEventsProvider;

  /**
   * Several fields hold providers of factories rather than of finished objects; the fragment
   * receives the factory objects themselves, not objects built from them.
   */
  private final Provider<LinksPreviewBottomSheet.Dependencies.Factory> linksPreviewBottomSheetDependenciesFactoryProvider;

  private final Provider<IssuesBottomSheet.Dependencies.Factory> issuesBottomSheetDependenciesFactoryProvider;

  private final Provider<V2AnnotationBottomSheet.Dependencies.Factory> v2AnnotationBottomSheetDependenciesFactoryProvider;

  private final Provider<AnnotationAssetsMobius.Factory> annotationAssetsMobiusFactoryProvider;

  private final Provider<AnnotationMobius.Factory> annotationMobiusFactoryProvider;

  private final Provider<V2AnnotationView.Dependencies.Factory> v2AnnotationViewDependenciesFactoryProvider;

  /**
   * The field name ends in FactoryProvider but the type is AnnotationParentMobius.FactoryFactory;
   * newInstance receives it as annotationParentMobiusFactoryFactory. The
   * AnnotationBottomSheetMobius field below follows the same pattern.
   */
  private final Provider<AnnotationParentMobius.FactoryFactory> annotationParentMobiusFactoryProvider;

  private final Provider<IssuesBottomSheetMobius.Factory> issuesBottomSheetMobiusFactoryProvider;

  private final Provider<AnnotationToolbarViewModel.Factory> toolbarViewModelFactoryProvider;

  private final Provider<AnnotationBottomSheetMobius.FactoryFactory> annotationBottomSheetMobiusFactoryProvider;

  private final Provider<LinkListMobius.Factory> linkListMobiusFactoryProvider;

  private final Provider<AnnotationEditDetailMobius.Factory> annotationEditDetailMobiusFactoryProvider;

  /**
   * MarkupsPdfDetailViewModel_Factory_Factory is a Factory and so a Provider of
   * MarkupsPdfDetailViewModel.Factory, which means it fits this slot.
   */
  private final Provider<MarkupsPdfDetailViewModel.Factory> documentViewModelFactoryProvider;

  private final Provider<V2AnnotationsAnalytics> annotationsAnalyticsProvider;

  /**
   * Preferences is the last argument in every parameter list in this class, matching its last
   * position in the MarkupsFileViewerFragment constructor call.
   */
  private final Provider<Preferences> preferencesProvider;

  /**
   * Stores each provider without calling it, so building the factory never triggers a dependency
   * lookup; a null provider is not checked here and only fails with a NullPointerException when
   * get calls it.
   */
  public MarkupsFileViewerFragment_Factory(Provider<ProjectFlags> projectFlagsProvider,
                                           Provider<IResourceFetcher> resourceFetcherProvider, Provider<PdfManifestRepository> pdfManifestRepositoryProvider, Provider<MarkupsFileViewerEvents> markupsViewerEventsProvider, Provider<MarkupsHolderViewerEvents> markupsViewerHolderEventsProvider, Provider<LinksPreviewBottomSheet.Dependencies.Factory> linksPreviewBottomSheetDependenciesFactoryProvider,
                                           Provider<IssuesBottomSheet.Dependencies.Factory> issuesBottomSheetDependenciesFactoryProvider,
                                           Provider<V2AnnotationBottomSheet.Dependencies.Factory> v2AnnotationBottomSheetDependenciesFactoryProvider,
                                           Provider<AnnotationAssetsMobius.Factory> annotationAssetsMobiusFactoryProvider,
                                           Provider<AnnotationMobius.Factory> annotationMobiusFactoryProvider,
                                           Provider<V2AnnotationView.Dependencies.Factory> v2AnnotationViewDependenciesFactoryProvider,
                                           Provider<AnnotationParentMobius.FactoryFactory> annotationParentMobiusFactoryProvider,
                                           Provider<IssuesBottomSheetMobius.Factory> issuesBottomSheetMobiusFactoryProvider,
                                           Provider<AnnotationToolbarViewModel.Factory> toolbarViewModelFactoryProvider,
                                           Provider<AnnotationBottomSheetMobius.FactoryFactory> annotationBottomSheetMobiusFactoryProvider,
                                           Provider<LinkListMobius.Factory> linkListMobiusFactoryProvider,
                                           Provider<AnnotationEditDetailMobius.Factory> annotationEditDetailMobiusFactoryProvider,
                                           Provider<MarkupsPdfDetailViewModel.Factory> documentViewModelFactoryProvider,
                                           Provider<V2AnnotationsAnalytics> annotationsAnalyticsProvider,
                                           Provider<Preferences> preferencesProvider) {
    // The order of these assignments has no effect; what matters is that each parameter reaches
    // the field of the same name.
    this.projectFlagsProvider = projectFlagsProvider;
    this.resourceFetcherProvider = resourceFetcherProvider;
    this.pdfManifestRepositoryProvider = pdfManifestRepositoryProvider;
    this.markupsViewerEventsProvider = markupsViewerEventsProvider;
    this.markupsViewerHolderEventsProvider = markupsViewerHolderEventsProvider;
    this.linksPreviewBottomSheetDependenciesFactoryProvider = linksPreviewBottomSheetDependenciesFactoryProvider;
    this.issuesBottomSheetDependenciesFactoryProvider = issuesBottomSheetDependenciesFactoryProvider;
    this.v2AnnotationBottomSheetDependenciesFactoryProvider = v2AnnotationBottomSheetDependenciesFactoryProvider;
    this.annotationAssetsMobiusFactoryProvider = annotationAssetsMobiusFactoryProvider;
    this.annotationMobiusFactoryProvider = annotationMobiusFactoryProvider;
    this.v2AnnotationViewDependenciesFactoryProvider = v2AnnotationViewDependenciesFactoryProvider;
    this.annotationParentMobiusFactoryProvider = annotationParentMobiusFactoryProvider;
    this.issuesBottomSheetMobiusFactoryProvider = issuesBottomSheetMobiusFactoryProvider;
    this.toolbarViewModelFactoryProvider = toolbarViewModelFactoryProvider;
    this.annotationBottomSheetMobiusFactoryProvider = annotationBottomSheetMobiusFactoryProvider;
    this.linkListMobiusFactoryProvider = linkListMobiusFactoryProvider;
    this.annotationEditDetailMobiusFactoryProvider = annotationEditDetailMobiusFactoryProvider;
    this.documentViewModelFactoryProvider = documentViewModelFactoryProvider;
    this.annotationsAnalyticsProvider = annotationsAnalyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Satisfies Provider.get, so a caller holding this factory as a
   * Provider<MarkupsFileViewerFragment> receives a new fragment on each request.
   */
  @Override
  public MarkupsFileViewerFragment get() {
    // Java evaluates the twenty provider.get() arguments left to right, so providers are asked in
    // the listed order. If one throws, the later ones are never asked and no fragment is
    // constructed. All twenty parameter types differ, so swapping two arguments fails to compile
    // unless one type is assignable to the other.
    return newInstance(projectFlagsProvider.get(), resourceFetcherProvider.get(), pdfManifestRepositoryProvider.get(), markupsViewerEventsProvider.get(), markupsViewerHolderEventsProvider.get(), linksPreviewBottomSheetDependenciesFactoryProvider.get(), issuesBottomSheetDependenciesFactoryProvider.get(), v2AnnotationBottomSheetDependenciesFactoryProvider.get(), annotationAssetsMobiusFactoryProvider.get(), annotationMobiusFactoryProvider.get(), v2AnnotationViewDependenciesFactoryProvider.get(), annotationParentMobiusFactoryProvider.get(), issuesBottomSheetMobiusFactoryProvider.get(), toolbarViewModelFactoryProvider.get(), annotationBottomSheetMobiusFactoryProvider.get(), linkListMobiusFactoryProvider.get(), annotationEditDetailMobiusFactoryProvider.get(), documentViewModelFactoryProvider.get(), annotationsAnalyticsProvider.get(), preferencesProvider.get());
  }

  /**
   * Static entry point with the same parameter order as the constructor; it returns a new factory
   * on each call and resolves no provider.
   */
  public static MarkupsFileViewerFragment_Factory create(
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<IResourceFetcher> resourceFetcherProvider,
      Provider<PdfManifestRepository> pdfManifestRepositoryProvider,
      Provider<MarkupsFileViewerEvents> markupsViewerEventsProvider,
      Provider<MarkupsHolderViewerEvents> markupsViewerHolderEventsProvider,
      Provider<LinksPreviewBottomSheet.Dependencies.Factory> linksPreviewBottomSheetDependenciesFactoryProvider,
      Provider<IssuesBottomSheet.Dependencies.Factory> issuesBottomSheetDependenciesFactoryProvider,
      Provider<V2AnnotationBottomSheet.Dependencies.Factory> v2AnnotationBottomSheetDependenciesFactoryProvider,
      Provider<AnnotationAssetsMobius.Factory> annotationAssetsMobiusFactoryProvider,
      Provider<AnnotationMobius.Factory> annotationMobiusFactoryProvider,
      Provider<V2AnnotationView.Dependencies.Factory> v2AnnotationViewDependenciesFactoryProvider,
      Provider<AnnotationParentMobius.FactoryFactory> annotationParentMobiusFactoryProvider,
      Provider<IssuesBottomSheetMobius.Factory> issuesBottomSheetMobiusFactoryProvider,
      Provider<AnnotationToolbarViewModel.Factory> toolbarViewModelFactoryProvider,
      Provider<AnnotationBottomSheetMobius.FactoryFactory> annotationBottomSheetMobiusFactoryProvider,
      Provider<LinkListMobius.Factory> linkListMobiusFactoryProvider,
      Provider<AnnotationEditDetailMobius.Factory> annotationEditDetailMobiusFactoryProvider,
      Provider<MarkupsPdfDetailViewModel.Factory> documentViewModelFactoryProvider,
      Provider<V2AnnotationsAnalytics> annotationsAnalyticsProvider,
      Provider<Preferences> preferencesProvider) {
    return new MarkupsFileViewerFragment_Factory(projectFlagsProvider, resourceFetcherProvider, pdfManifestRepositoryProvider, markupsViewerEventsProvider, markupsViewerHolderEventsProvider, linksPreviewBottomSheetDependenciesFactoryProvider, issuesBottomSheetDependenciesFactoryProvider, v2AnnotationBottomSheetDependenciesFactoryProvider, annotationAssetsMobiusFactoryProvider, annotationMobiusFactoryProvider, v2AnnotationViewDependenciesFactoryProvider, annotationParentMobiusFactoryProvider, issuesBottomSheetMobiusFactoryProvider, toolbarViewModelFactoryProvider, annotationBottomSheetMobiusFactoryProvider, linkListMobiusFactoryProvider, annotationEditDetailMobiusFactoryProvider, documentViewModelFactoryProvider, annotationsAnalyticsProvider, preferencesProvider);
  }

  /**
   * Builds the fragment from values already in hand, with no provider involved. get delegates
   * here, so this is the single place where the argument order meets the MarkupsFileViewerFragment
   * constructor. A new fragment constructor parameter needs a matching field, constructor and
   * create parameter, get argument and newInstance parameter, all at the same position.
   */
  public static MarkupsFileViewerFragment newInstance(ProjectFlags projectFlags,
      IResourceFetcher resourceFetcher, PdfManifestRepository pdfManifestRepository,
      MarkupsFileViewerEvents markupsViewerEvents,
      MarkupsHolderViewerEvents markupsViewerHolderEvents,
      LinksPreviewBottomSheet.Dependencies.Factory linksPreviewBottomSheetDependenciesFactory,
      IssuesBottomSheet.Dependencies.Factory issuesBottomSheetDependenciesFactory,
      V2AnnotationBottomSheet.Dependencies.Factory v2AnnotationBottomSheetDependenciesFactory,
      AnnotationAssetsMobius.Factory annotationAssetsMobiusFactory,
      AnnotationMobius.Factory annotationMobiusFactory,
      V2AnnotationView.Dependencies.Factory v2AnnotationViewDependenciesFactory,
      AnnotationParentMobius.FactoryFactory annotationParentMobiusFactoryFactory,
      IssuesBottomSheetMobius.Factory issuesBottomSheetMobiusFactory,
      AnnotationToolbarViewModel.Factory toolbarViewModelFactory,
      AnnotationBottomSheetMobius.FactoryFactory annotationBottomSheetMobiusFactoryFactory,
      LinkListMobius.Factory linkListMobiusFactory,
      AnnotationEditDetailMobius.Factory annotationEditDetailMobiusFactory,
      MarkupsPdfDetailViewModel.Factory documentViewModelFactory,
      V2AnnotationsAnalytics annotationsAnalytics, Preferences preferences) {
    // Each call returns a new fragment; the same arguments passed twice give two distinct
    // fragments that share whatever objects were passed in.
    return new MarkupsFileViewerFragment(projectFlags, resourceFetcher, pdfManifestRepository, markupsViewerEvents, markupsViewerHolderEvents, linksPreviewBottomSheetDependenciesFactory, issuesBottomSheetDependenciesFactory, v2AnnotationBottomSheetDependenciesFactory, annotationAssetsMobiusFactory, annotationMobiusFactory, v2AnnotationViewDependenciesFactory, annotationParentMobiusFactoryFactory, issuesBottomSheetMobiusFactory, toolbarViewModelFactory, annotationBottomSheetMobiusFactoryFactory, linkListMobiusFactory, annotationEditDetailMobiusFactory, documentViewModelFactory, annotationsAnalytics, preferences);
  }
}
