/*
 * Builds V2AnnotationView.Dependencies by combining an AnnotationMobius supplied by the caller
 * with objects taken from four Dagger providers and one provider wrapped as a Lazy. A caller makes
 * one factory with create, then calls get with a mobius for each Dependencies it needs. get
 * resolves the providers, casts them to their concrete types and passes everything to newInstance,
 * which calls the Dependencies constructor.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.boundentity.BoundEntityFunctionalityProvider
import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.android.annotations.views.V2AnnotationView.Dependencies
import com.ixlebex.android.components.di.DaggerFragmentFactory
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Four of the providers are untyped and are cast inside get. A provider that yields the wrong type
 * therefore fails with ClassCastException only when get runs, not when the factory is built.
 */
public class V2AnnotationView_Dependencies_Factory(
  private val fragmentFactory: Provider<*>,
  private val lazyTransformerProvider:
      Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
  private val annotationRepository: Provider<*>,
  private val functionalityProvider: Provider<*>,
  private val v2AnnotationFeatureFlag: Provider<*>,
) {
  /**
   * Each call resolves every provider again, so whether instances are shared between calls depends
   * on how each provider is scoped.
   */
  public operator fun get(mobius: AnnotationMobius): Dependencies {
    val instance1 = fragmentFactory.get() as DaggerFragmentFactory
    // DoubleCheck.lazy delays creating the transformer provider until Lazy.get is first called,
    // then keeps that one value; each call to this method makes a new Lazy.
    val lazyInstance:
        dagger.Lazy<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider> =
        DoubleCheck.lazy(lazyTransformerProvider)
    val instance2 = annotationRepository.get() as V2AnnotationRepository
    val instance3 = functionalityProvider.get() as BoundEntityFunctionalityProvider
    val instance4 = v2AnnotationFeatureFlag.get() as V2AnnotationFeatureFlag
    // Arguments are positional and must follow newInstance's parameter order, with mobius first.
    return newInstance(mobius, instance1, lazyInstance, instance2, instance3, instance4)
  }

  public companion object {
    @JvmStatic
    public fun create(
      fragmentFactory: Provider<*>,
      lazyTransformerProvider:
          Provider<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
      annotationRepository: Provider<*>,
      functionalityProvider: Provider<*>,
      v2AnnotationFeatureFlag: Provider<*>,
    ): V2AnnotationView_Dependencies_Factory = V2AnnotationView_Dependencies_Factory(
        fragmentFactory, lazyTransformerProvider, annotationRepository,
        functionalityProvider, v2AnnotationFeatureFlag)

    /**
     * Takes values that are already resolved, so Dependencies can be built without going through
     * any providers.
     */
    @JvmStatic
    public fun newInstance(
      mobius: AnnotationMobius,
      fragmentFactory: DaggerFragmentFactory,
      lazyTransformerProvider: dagger.Lazy<com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider>,
      annotationRepository: V2AnnotationRepository,
      functionalityProvider: BoundEntityFunctionalityProvider,
      v2AnnotationFeatureFlag: V2AnnotationFeatureFlag,
    ): V2AnnotationView.Dependencies = V2AnnotationView.Dependencies(mobius, fragmentFactory,
        lazyTransformerProvider, annotationRepository, functionalityProvider, v2AnnotationFeatureFlag)
  }
}
