/*
 * Builds PhotoViewerFragment instances for Dagger from four providers: holder-viewer events, a
 * Picasso image loader, file-viewer events and a resource fetcher. The providers are stored when
 * the factory is made and queried only inside get(). get() passes one fresh value from each to
 * newInstance(), which calls the fragment constructor and can also be used directly.
 */
package com.ixlebex.android.pdf.viewers;

import com.ixlebex.core.interfaces.IResourceFetcher;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoViewerFragment_Factory implements Factory<PhotoViewerFragment> {
  private final Provider<MarkupsHolderViewerEvents> markupsViewerHolderEventsProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<MarkupsFileViewerEvents> markupsViewerEventsProvider;

  private final Provider<IResourceFetcher> resourceFetcherProvider;

  public PhotoViewerFragment_Factory(
      Provider<MarkupsHolderViewerEvents> markupsViewerHolderEventsProvider,
      Provider<Picasso> picassoProvider, Provider<MarkupsFileViewerEvents> markupsViewerEventsProvider,
      Provider<IResourceFetcher> resourceFetcherProvider) {
    this.markupsViewerHolderEventsProvider = markupsViewerHolderEventsProvider;
    this.picassoProvider = picassoProvider;
    this.markupsViewerEventsProvider = markupsViewerEventsProvider;
    this.resourceFetcherProvider = resourceFetcherProvider;
  }

  @Override
  public PhotoViewerFragment get() {
    return newInstance(markupsViewerHolderEventsProvider.get(), picassoProvider.get(), markupsViewerEventsProvider.get(), resourceFetcherProvider.get());
  }

  public static PhotoViewerFragment_Factory create(
      Provider<MarkupsHolderViewerEvents> markupsViewerHolderEventsProvider,
      Provider<Picasso> picassoProvider, Provider<MarkupsFileViewerEvents> markupsViewerEventsProvider,
      Provider<IResourceFetcher> resourceFetcherProvider) {
    return new PhotoViewerFragment_Factory(markupsViewerHolderEventsProvider, picassoProvider, markupsViewerEventsProvider, resourceFetcherProvider);
  }

  /**
   * The parameter order mirrors the PhotoViewerFragment constructor exactly: holder events,
   * Picasso, file events, then the resource fetcher.
   */
  public static PhotoViewerFragment newInstance(
      MarkupsHolderViewerEvents markupsHolderViewerEvents, Picasso picasso,
      MarkupsFileViewerEvents markupsViewerEvents, IResourceFetcher resourceFetcher) {
    return new PhotoViewerFragment(markupsHolderViewerEvents, picasso, markupsViewerEvents, resourceFetcher);
  }
}
