/*
 * Dagger factory that builds V2AnnotationBottomSheetFragment from five providers. get pulls one
 * value from each provider at call time and passes them, in constructor order, to newInstance.
 * newInstance calls the fragment constructor directly. create only wraps the providers and
 * resolves nothing.
 */
package com.ixlebex.android.annotations.fragments

import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.views.V2AnnotationFragmentFactory
import com.ixlebex.android.domain.assets.AssetsPermissionsManager
import com.ixlebex.android.domain.events.IssuesFragmentEvents
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
)
/**
 * Each provider is held unresolved, so a dependency is only created or fetched when get runs, and
 * each get call builds a new fragment.
 */
public class V2AnnotationBottomSheetFragment_Factory(
  private val events: Provider<V2AnnotationBottomSheetFragmentEvents>,
  private val fragmentFactory: Provider<V2AnnotationFragmentFactory>,
  private val issuesFragmentEvents: Provider<IssuesFragmentEvents>,
  private val v2AnnotationFeatureFlag: Provider<V2AnnotationFeatureFlag>,
  private val assetsPermissionsManager: Provider<AssetsPermissionsManager>,
) : Factory<V2AnnotationBottomSheetFragment> {
  /**
   * Argument order must match the fragment constructor: events, fragment factory, issues events,
   * feature flag, then permissions manager.
   */
  override fun get(): V2AnnotationBottomSheetFragment = newInstance(events.get(),
      fragmentFactory.get(), issuesFragmentEvents.get(), v2AnnotationFeatureFlag.get(),
      assetsPermissionsManager.get())

  public companion object {
    @JvmStatic
    public fun create(
      events: Provider<V2AnnotationBottomSheetFragmentEvents>,
      fragmentFactory: Provider<V2AnnotationFragmentFactory>,
      issuesFragmentEvents: Provider<IssuesFragmentEvents>,
      v2AnnotationFeatureFlag: Provider<V2AnnotationFeatureFlag>,
      assetsPermissionsManager: Provider<AssetsPermissionsManager>,
    ): V2AnnotationBottomSheetFragment_Factory = V2AnnotationBottomSheetFragment_Factory(events,
        fragmentFactory, issuesFragmentEvents, v2AnnotationFeatureFlag, assetsPermissionsManager)

    // Lets callers that already hold the dependencies build the fragment without providers.
    @JvmStatic
    public fun newInstance(
      events: V2AnnotationBottomSheetFragmentEvents,
      fragmentFactory: V2AnnotationFragmentFactory,
      issuesFragmentEvents: IssuesFragmentEvents,
      v2AnnotationFeatureFlag: V2AnnotationFeatureFlag,
      assetsPermissionsManager: AssetsPermissionsManager,
    ): V2AnnotationBottomSheetFragment = V2AnnotationBottomSheetFragment(events, fragmentFactory,
        issuesFragmentEvents, v2AnnotationFeatureFlag, assetsPermissionsManager)
  }
}
