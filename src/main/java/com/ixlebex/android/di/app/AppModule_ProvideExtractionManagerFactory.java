/*
 * Assembles an ExtractionManager from five parts: a ResourceFetcher, a ZipExtractor, and three
 * extractors named for Pug, PDF and photo thumbnails. get() draws each part from its provider and
 * passes all five to the static provide method. That method calls
 * AppModule.INSTANCE.provideExtractionManager and rejects a null result. The constructor and
 * create() only store providers, so no extractor is built until get() runs.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.helpers.extraction.ExtractionManager;
import com.ixlebex.android.helpers.extraction.PDFThumbExtractor;
import com.ixlebex.android.helpers.extraction.PhotoThumbExtractor;
import com.ixlebex.android.helpers.extraction.PugThumbExtractor;
import com.ixlebex.android.helpers.extraction.ZipExtractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideExtractionManagerFactory implements Factory<ExtractionManager> {
  private final Provider<ResourceFetcher> resourceFetcherProvider;

  private final Provider<ZipExtractor> zipExtractorProvider;

  private final Provider<PugThumbExtractor> pugThumbExtractorProvider;

  private final Provider<PDFThumbExtractor> pdfThumbExtractorProvider;

  private final Provider<PhotoThumbExtractor> photoThumbExtractorProvider;

  // The parameter order matches create() and provideExtractionManager. Each of the five types
  // differs, so swapping two providers fails to compile rather than wiring the wrong part.
  public AppModule_ProvideExtractionManagerFactory(
      Provider<ResourceFetcher> resourceFetcherProvider,
      Provider<ZipExtractor> zipExtractorProvider,
      Provider<PugThumbExtractor> pugThumbExtractorProvider,
      Provider<PDFThumbExtractor> pdfThumbExtractorProvider,
      Provider<PhotoThumbExtractor> photoThumbExtractorProvider) {
    this.resourceFetcherProvider = resourceFetcherProvider;
    this.zipExtractorProvider = zipExtractorProvider;
    this.pugThumbExtractorProvider = pugThumbExtractorProvider;
    this.pdfThumbExtractorProvider = pdfThumbExtractorProvider;
    this.photoThumbExtractorProvider = photoThumbExtractorProvider;
  }

  @Override
  public ExtractionManager get() {
    // Providers are queried left to right: resource fetcher, zip, Pug, PDF, photo. For example, if
    // the PDF provider throws, the resource fetcher, zip and Pug providers have already run, and
    // the photo provider is never asked.
    return provideExtractionManager(resourceFetcherProvider.get(), zipExtractorProvider.get(), pugThumbExtractorProvider.get(), pdfThumbExtractorProvider.get(), photoThumbExtractorProvider.get());
  }

  public static AppModule_ProvideExtractionManagerFactory create(
      Provider<ResourceFetcher> resourceFetcherProvider,
      Provider<ZipExtractor> zipExtractorProvider,
      Provider<PugThumbExtractor> pugThumbExtractorProvider,
      Provider<PDFThumbExtractor> pdfThumbExtractorProvider,
      Provider<PhotoThumbExtractor> photoThumbExtractorProvider) {
    return new AppModule_ProvideExtractionManagerFactory(resourceFetcherProvider, zipExtractorProvider, pugThumbExtractorProvider, pdfThumbExtractorProvider, photoThumbExtractorProvider);
  }

  public static ExtractionManager provideExtractionManager(ResourceFetcher resourceFetcher,
      ZipExtractor zipExtractor, PugThumbExtractor pugThumbExtractor,
      PDFThumbExtractor pdfThumbExtractor, PhotoThumbExtractor photoThumbExtractor) {
    // The module receives the five parts in the same order as the parameters.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideExtractionManager(resourceFetcher, zipExtractor, pugThumbExtractor, pdfThumbExtractor, photoThumbExtractor));
  }
}
