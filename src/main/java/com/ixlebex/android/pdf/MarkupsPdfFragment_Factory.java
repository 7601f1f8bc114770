/*
 * Builds MarkupsPdfFragment instances from eighteen constructor dependencies, each held as a
 * javax.inject Provider. The set is that of MarkupsFileViewerFragment_Factory minus its two viewer
 * event objects, but in a different order, so the two classes cannot share an argument list.
 * create wraps the providers, get resolves them all and forwards them to newInstance, and only
 * newInstance calls the MarkupsPdfFragment constructor. Apart from its final provider fields, the
 * factory holds no state.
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
import com.ixlebex.core.interfaces.IResourceFetcher;
import com.ixlebex.pgfoundation.feature.annotations.repositories.PdfManifestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a dagger Factory, this class is also a Provider<MarkupsPdfFragment> and can be passed
 * wherever one is expected.
 */
public final class MarkupsPdfFragment_Factory implements Factory<MarkupsPdfFragment> {
  /**
   * Only providers are stored, never resolved values, so every get call reaches each provider
   * anew, and any caching belongs to the provider itself.
   */
  private final Provider<IResourceFetcher> resourceFetcherProvider;

  private final Provider<PdfManifestRepository> pdfManifestRepositoryProvider;

  /**
   * This comes third here but tenth in MarkupsFileViewerFragment_Factory; when moving a dependency
   * between the two factories, match positions against this class's own constructor, not the
   * other's.
   */
  private final Provider<AnnotationMobius.Factory> annotationMobiusFactoryProvider;

  private final Provider<AnnotationToolbarViewModel.Factory> toolbarViewModelFactoryProvider;

  /**
   * Holds AnnotationParentMobius.FactoryFactory despite the field name; the value reaches
   * newInstance as annotationParentMobiusFactoryFactory. The AnnotationBottomSheetMobius provider
   * below does the same under its own FactoryFactory name.
   */
  private final Provider<AnnotationParentMobius.FactoryFactory> annotationParentMobiusFactoryProvider;

  private final Provider<IssuesBottomSheetMobius.Factory> issuesBottomSheetMobiusFactoryProvider;

  private final Provider<LinkListMobius.Factory> linkListMobiusFactoryProvider;

  private final Provider<AnnotationEditDetailMobius.Factory> annotationEditDetailMobiusFactoryProvider;

  private final Provider<AnnotationBottomSheetMobius.FactoryFactory> annotationBottomSheetMobiusFactoryProvider;

  private final Provider<AnnotationAssetsMobius.Factory> annotationAssetsMobiusFactoryProvider;

  private final Provider<V2AnnotationView.Dependencies.Factory> v2AnnotationViewDependenciesFactoryProvider;

  private final Provider<V2AnnotationsAnalytics> annotationsAnalyticsProvider;

  /**
   * V2AnnotationBottomSheet, LinksPreviewBottomSheet and IssuesBottomSheet each supply a nested
   * Dependencies.Factory; the fragment receives these factories rather than built dependency
   * objects.
   */
  private final Provider<V2AnnotationBottomSheet.Dependencies.Factory> v2AnnotationBottomSheetDependenciesFactoryProvider;

  private final Provider<LinksPreviewBottomSheet.Dependencies.Factory> linksPreviewBottomSheetDependenciesFactoryProvider;

  private final Provider<IssuesBottomSheet.Dependencies.Factory> issuesBottomSheetDependenciesFactoryProvider;

  /**
   * ProjectFlags sits sixteenth here, while MarkupsFileViewerFragment_Factory takes it first.
   */
  private final Provider<ProjectFlags> projectFlagsProvider;

  /**
   * MarkupsPdfDetailViewModel_Factory_Factory is a Provider of this type and can fill this slot;
   * the fragment gets the view model factory, not a view model.
   */
  private final Provider<MarkupsPdfDetailViewModel.Factory> documentViewModelFactoryProvider;

  /**
   * Preferences is last in every parameter list here, as it is in the other fragment factory.
   */
  private final Provider<Preferences> preferencesProvider;

  /**
   * The constructor only records the eighteen providers and calls none of them, so no dependency
   * is created while the factory is being built; a null provider goes unnoticed until get.
   */
  public MarkupsPdfFragment_Factory(Provider<IResourceFetcher> resourceFetcherProvider,
                                    Provider<PdfManifestRepository> pdfManifestRepositoryProvider, Provider<AnnotationMobius.Factory> annotationMobiusFactoryProvider, Provider<AnnotationToolbarViewModel.Factory> toolbarViewModelFactoryProvider, Provider<AnnotationParentMobius.FactoryFactory> annotationParentMobiusFactoryProvider, Provider<IssuesBottomSheetMobius.Factory> issuesBottomSheetMobiusFactoryProvider, Provider<LinkListMobius.Factory> linkListMobiusFactoryProvider, Provider<AnnotationEditDetailMobius.Factory> annotationEditDetailMobiusFactoryProvider, Provider<AnnotationBottomSheetMobius.FactoryFactory> annotationBottomSheetMobiusFactoryProvider, Provider<AnnotationAssetsMobius.Factory> annotationAssetsMobiusFactoryProvider, Provider<V2AnnotationView.Dependencies.Factory> v2AnnotationViewDependenciesFactoryProvider, Provider<V2AnnotationsAnalytics> annotationsAnalyticsProvider, Provider<V2AnnotationBottomSheet.Dependencies.Factory> v2AnnotationBottomSheetDependenciesFactoryProvider, Provider<LinksPreviewBottomSheet.Dependencies.Factory> linksPreviewBottomSheetDependenciesFactoryProvider, Provider<IssuesBottomSheet.Dependencies.Factory> issuesBottomSheetDependenciesFactoryProvider,
                                    Provider<ProjectFlags> projectFlagsProvider, Provider<MarkupsPdfDetailViewModel.Factory> documentViewModelFactoryProvider, Provider<Preferences> preferencesProvider) {
    // The order of these assignments is irrelevant; what matters is that each parameter reaches
    // the field of the same name.
    this.resourceFetcherProvider = resourceFetcherProvider;
    this.pdfManifestRepositoryProvider = pdfManifestRepositoryProvider;
    this.annotationMobiusFactoryProvider = annotationMobiusFactoryProvider;
    this.toolbarViewModelFactoryProvider = toolbarViewModelFactoryProvider;
    this.annotationParentMobiusFactoryProvider = annotationParentMobiusFactoryProvider;
    this.issuesBottomSheetMobiusFactoryProvider = issuesBottomSheetMobiusFactoryProvider;
    this.linkListMobiusFactoryProvider = linkListMobiusFactoryProvider;
    this.annotationEditDetailMobiusFactoryProvider = annotationEditDetailMobiusFactoryProvider;
    this.annotationBottomSheetMobiusFactoryProvider = annotationBottomSheetMobiusFactoryProvider;
    this.annotationAssetsMobiusFactoryProvider = annotationAssetsMobiusFactoryProvider;
    this.v2AnnotationViewDependenciesFactoryProvider = v2AnnotationViewDependenciesFactoryProvider;
    this.annotationsAnalyticsProvider = annotationsAnalyticsProvider;
    this.v2AnnotationBottomSheetDependenciesFactoryProvider = v2AnnotationBottomSheetDependenciesFactoryProvider;
    this.linksPreviewBottomSheetDependenciesFactoryProvider = linksPreviewBottomSheetDependenciesFactoryProvider;
    this.issuesBottomSheetDependenciesFactoryProvider = issuesBottomSheetDependenciesFactoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.documentViewModelFactoryProvider = documentViewModelFactoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Fulfils Provider.get: every request yields a new MarkupsPdfFragment.
   */
  @Override
  public MarkupsPdfFragment get() {
    // Arguments are evaluated left to right, so providers are asked in exactly this order, and an
    // exception from one leaves the later ones unasked and no fragment built. Since all eighteen
    // parameter types differ, a misplaced argument is rejected at compile time unless one type is
    // assignable to another.
    return newInstance(resourceFetcherProvider.get(), pdfManifestRepositoryProvider.get(), annotationMobiusFactoryProvider.get(), toolbarViewModelFactoryProvider.get(), annotationParentMobiusFactoryProvider.get(), issuesBottomSheetMobiusFactoryProvider.get(), linkListMobiusFactoryProvider.get(), annotationEditDetailMobiusFactoryProvider.get(), annotationBottomSheetMobiusFactoryProvider.get(), annotationAssetsMobiusFactoryProvider.get(), v2AnnotationViewDependenciesFactoryProvider.get(), annotationsAnalyticsProvider.get(), v2AnnotationBottomSheetDependenciesFactoryProvider.get(), linksPreviewBottomSheetDependenciesFactoryProvider.get(), issuesBottomSheetDependenciesFactoryProvider.get(), projectFlagsProvider.get(), documentViewModelFactoryProvider.get(), preferencesProvider.get());
  }

  /**
   * Same parameter order as the constructor; it returns a new factory on each call and resolves no
   * provider.
   */
  public static MarkupsPdfFragment_Factory create(
      Provider<IResourceFetcher> resourceFetcherProvider,
      Provider<PdfManifestRepository> pdfManifestRepositoryProvider,
      Provider<AnnotationMobius.Factory> annotationMobiusFactoryProvider,
      Provider<AnnotationToolbarViewModel.Factory> toolbarViewModelFactoryProvider,
      Provider<AnnotationParentMobius.FactoryFactory> annotationParentMobiusFactoryProvider,
      Provider<IssuesBottomSheetMobius.Factory> issuesBottomSheetMobiusFactoryProvider,
      Provider<LinkListMobius.Factory> linkListMobiusFactoryProvider,
      Provider<AnnotationEditDetailMobius.Factory> annotationEditDetailMobiusFactoryProvider,
      Provider<AnnotationBottomSheetMobius.FactoryFactory> annotationBottomSheetMobiusFactoryProvider,
      Provider<AnnotationAssetsMobius.Factory> annotationAssetsMobiusFactoryProvider,
      Provider<V2AnnotationView.Dependencies.Factory> v2AnnotationViewDependenciesFactoryProvider,
      Provider<V2AnnotationsAnalytics> annotationsAnalyticsProvider,
      Provider<V2AnnotationBottomSheet.Dependencies.Factory> v2AnnotationBottomSheetDependenciesFactoryProvider,
      Provider<LinksPreviewBottomSheet.Dependencies.Factory> linksPreviewBottomSheetDependenciesFactoryProvider,
      Provider<IssuesBottomSheet.Dependencies.Factory> issuesBottomSheetDependenciesFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<MarkupsPdfDetailViewModel.Factory> documentViewModelFactoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new MarkupsPdfFragment_Factory(resourceFetcherProvider, pdfManifestRepositoryProvider, annotationMobiusFactoryProvider, toolbarViewModelFactoryProvider, annotationParentMobiusFactoryProvider, issuesBottomSheetMobiusFactoryProvider, linkListMobiusFactoryProvider, annotationEditDetailMobiusFactoryProvider, annotationBottomSheetMobiusFactoryProvider, annotationAssetsMobiusFactoryProvider, v2AnnotationViewDependenciesFactoryProvider, annotationsAnalyticsProvider, v2AnnotationBottomSheetDependenciesFactoryProvider, linksPreviewBottomSheetDependenciesFactoryProvider, issuesBottomSheetDependenciesFactoryProvider, projectFlagsProvider, documentViewModelFactoryProvider, preferencesProvider);
  }

  /**
   * The only call site of the MarkupsPdfFragment constructor in this class. get passes its
   * resolved values here, and code that already holds the values may call it without any
   * providers. A new fragment constructor parameter needs a matching field, constructor and create
   * parameter, get argument and newInstance parameter, all at the same position.
   */
  public static MarkupsPdfFragment newInstance(IResourceFetcher resourceFetcher,
      PdfManifestRepository pdfManifestRepository, AnnotationMobius.Factory annotationMobiusFactory,
      AnnotationToolbarViewModel.Factory toolbarViewModelFactory,
      AnnotationParentMobius.FactoryFactory annotationParentMobiusFactoryFactory,
      IssuesBottomSheetMobius.Factory issuesBottomSheetMobiusFactory,
      LinkListMobius.Factory linkListMobiusFactory,
      AnnotationEditDetailMobius.Factory annotationEditDetailMobiusFactory,
      AnnotationBottomSheetMobius.FactoryFactory annotationBottomSheetMobiusFactoryFactory,
      AnnotationAssetsMobius.Factory annotationAssetsMobiusFactory,
      V2AnnotationView.Dependencies.Factory v2AnnotationViewDependenciesFactory,
      V2AnnotationsAnalytics annotationsAnalytics,
      V2AnnotationBottomSheet.Dependencies.Factory v2AnnotationBottomSheetDependenciesFactory,
      LinksPreviewBottomSheet.Dependencies.Factory linksPreviewBottomSheetDependenciesFactory,
      IssuesBottomSheet.Dependencies.Factory issuesBottomSheetDependenciesFactory,
      ProjectFlags projectFlags,
      MarkupsPdfDetailViewModel.Factory documentViewModelFactory, Preferences preferences) {
    // Returns a new fragment on each call; the references passed in go straight to the
    // constructor, so two calls with the same arguments give two fragments that share those
    // objects.
    return new MarkupsPdfFragment(resourceFetcher, pdfManifestRepository, annotationMobiusFactory, toolbarViewModelFactory, annotationParentMobiusFactoryFactory, issuesBottomSheetMobiusFactory, linkListMobiusFactory, annotationEditDetailMobiusFactory, annotationBottomSheetMobiusFactoryFactory, annotationAssetsMobiusFactory, v2AnnotationViewDependenciesFactory, annotationsAnalytics, v2AnnotationBottomSheetDependenciesFactory, linksPreviewBottomSheetDependenciesFactory, issuesBottomSheetDependenciesFactory, projectFlags, documentViewModelFactory, preferences);
  }
}
