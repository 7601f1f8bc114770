/*
 * Supplies PrimaryAnnotationBottomSheetFragment to Dagger from three providers. On each get, the
 * fragment factory and the repository are resolved at once. The transformer provider is wrapped in
 * a Lazy, so it is resolved only when the fragment first asks for it. newInstance takes values
 * that are already built, including a caller-made Lazy, and passes them straight to the
 * constructor.
 */
package com.ixlebex.android.annotations.fragments

import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.views.V2AnnotationFragmentFactory
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

public class PrimaryAnnotationBottomSheetFragment_Factory(
  private val fragmentFactory: Provider<V2AnnotationFragmentFactory>,
  private val repository: Provider<V2AnnotationRepository>,
  private val transformerProvider: Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
) : Factory<PrimaryAnnotationBottomSheetFragment> {
  /**
   * DoubleCheck.lazy returns a Lazy that calls transformerProvider at most once and caches the
   * result in a thread-safe way. A new Lazy is made on each get, so each fragment keeps its own
   * cached transformer.
   */
  override fun `get`(): PrimaryAnnotationBottomSheetFragment = newInstance(fragmentFactory.get(),
      repository.get(), DoubleCheck.lazy(transformerProvider))

  public companion object {
    @JvmStatic
    public fun create(
      fragmentFactory: Provider<V2AnnotationFragmentFactory>,
      repository: Provider<V2AnnotationRepository>,
      transformerProvider: Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
    ): PrimaryAnnotationBottomSheetFragment_Factory =
        PrimaryAnnotationBottomSheetFragment_Factory(fragmentFactory, repository,
        transformerProvider)

    // Takes a Lazy instead of a Provider to match the constructor, which leaves it to the fragment
    // to decide when, or whether, the transformer is built.
    @JvmStatic
    public fun newInstance(
      fragmentFactory: V2AnnotationFragmentFactory,
      repository: V2AnnotationRepository,
      transformerProvider: Lazy<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
    ): PrimaryAnnotationBottomSheetFragment = PrimaryAnnotationBottomSheetFragment(fragmentFactory,
        repository, transformerProvider)
  }
}
