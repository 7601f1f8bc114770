/*
 * Builds PdfViewerFragment instances for Dagger from four providers: project flags, file-viewer
 * events, holder-viewer events and a detail view-model factory. The constructor and create() only
 * store the providers, and nothing is fetched until get() runs. Each get() pulls one value from
 * every provider and passes them, in constructor order, to newInstance(). newInstance() calls the
 * fragment constructor directly and can also be called with ready-made values.
 */
package com.ixlebex.android.pdf.viewers;

import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.pdf.MarkupsPdfDetailViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfViewerFragment_Factory implements Factory<PdfViewerFragment> {
  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<MarkupsFileViewerEvents> markupsViewerEventsProvider;

  private final Provider<MarkupsHolderViewerEvents> markupsViewerHolderEventsProvider;

  private final Provider<MarkupsPdfDetailViewModel.Factory> documentViewModelFactoryProvider;

  public PdfViewerFragment_Factory(Provider<ProjectFlags> projectFlagsProvider,
      Provider<MarkupsFileViewerEvents> markupsViewerEventsProvider,
      Provider<MarkupsHolderViewerEvents> markupsViewerHolderEventsProvider,
      Provider<MarkupsPdfDetailViewModel.Factory> documentViewModelFactoryProvider) {
    this.projectFlagsProvider = projectFlagsProvider;
    this.markupsViewerEventsProvider = markupsViewerEventsProvider;
    this.markupsViewerHolderEventsProvider = markupsViewerHolderEventsProvider;
    this.documentViewModelFactoryProvider = documentViewModelFactoryProvider;
  }

  @Override
  public PdfViewerFragment get() {
    return newInstance(projectFlagsProvider.get(), markupsViewerEventsProvider.get(), markupsViewerHolderEventsProvider.get(), documentViewModelFactoryProvider.get());
  }

  public static PdfViewerFragment_Factory create(Provider<ProjectFlags> projectFlagsProvider,
      Provider<MarkupsFileViewerEvents> markupsViewerEventsProvider,
      Provider<MarkupsHolderViewerEvents> markupsViewerHolderEventsProvider,
      Provider<MarkupsPdfDetailViewModel.Factory> documentViewModelFactoryProvider) {
    return new PdfViewerFragment_Factory(projectFlagsProvider, markupsViewerEventsProvider, markupsViewerHolderEventsProvider, documentViewModelFactoryProvider);
  }

  /**
   * The argument order must match the PdfViewerFragment constructor. The two events parameters
   * have different types, so swapping them would not compile.
   */
  public static PdfViewerFragment newInstance(ProjectFlags projectFlags,
      MarkupsFileViewerEvents markupsViewerEvents, MarkupsHolderViewerEvents markupsViewerHolderEvents,
      MarkupsPdfDetailViewModel.Factory documentViewModelFactory) {
    return new PdfViewerFragment(projectFlags, markupsViewerEvents, markupsViewerHolderEvents, documentViewModelFactory);
  }
}
