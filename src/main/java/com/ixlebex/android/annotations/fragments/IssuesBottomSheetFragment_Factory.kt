/*
 * Builds IssuesBottomSheetFragment instances for Dagger from four Provider-supplied dependencies.
 * The get method pulls one value from each provider and passes them to newInstance, which calls
 * the fragment constructor in the same parameter order. create only wraps the providers in a new
 * factory and does not resolve them.
 */
package com.ixlebex.android.annotations.fragments

import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.views.IssuesFragmentFactory
import com.ixlebex.android.domain.events.IssueTemplatesFragmentEvents
import dagger.internal.Factory
import javax.inject.Provider

class IssuesBottomSheetFragment_Factory(
  private val events: Provider<IssuesBottomSheetFragmentEvents>,
  private val fragmentFactory: Provider<IssuesFragmentFactory>,
  private val issuesFragmentEvents: Provider<IssueTemplatesFragmentEvents>,
  private val v2AnnotationFeatureFlag: Provider<V2AnnotationFeatureFlag>
) : Factory<IssuesBottomSheetFragment> {
  /**
   * Providers are read on each get call, not when the factory is built, and each call returns a
   * new fragment from newInstance.
   */
  override fun get(): IssuesBottomSheetFragment = newInstance(events.get(), fragmentFactory.get(),
      issuesFragmentEvents.get(), v2AnnotationFeatureFlag.get())

  companion object {
    // JvmStatic exposes create and newInstance as static methods on the factory class for Java
    // callers.
    @JvmStatic
    fun create(
      events: Provider<IssuesBottomSheetFragmentEvents>,
      fragmentFactory: Provider<IssuesFragmentFactory>,
      issuesFragmentEvents: Provider<IssueTemplatesFragmentEvents>,
      v2AnnotationFeatureFlag: Provider<V2AnnotationFeatureFlag>
    ): IssuesBottomSheetFragment_Factory = IssuesBottomSheetFragment_Factory(events, fragmentFactory,
        issuesFragmentEvents, v2AnnotationFeatureFlag)

    // newInstance bypasses the providers, so callers that already hold the four dependencies can
    // build the fragment directly.
    @JvmStatic
    fun newInstance(
      events: IssuesBottomSheetFragmentEvents,
      fragmentFactory: IssuesFragmentFactory,
      issuesFragmentEvents: IssueTemplatesFragmentEvents,
      v2AnnotationFeatureFlag: V2AnnotationFeatureFlag
    ): IssuesBottomSheetFragment = IssuesBottomSheetFragment(events, fragmentFactory,
        issuesFragmentEvents, v2AnnotationFeatureFlag)
  }
}
