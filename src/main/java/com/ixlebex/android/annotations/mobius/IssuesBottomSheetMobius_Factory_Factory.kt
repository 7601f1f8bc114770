/*
 * Builds IssuesBottomSheetMobius.Factory objects for Dagger from a V2AnnotationRepository and a
 * GlobalState. The instance method takes both from their providers, and the companion offers the
 * same build from ready values.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.av2foundation.state.GlobalState
import dagger.internal.Factory
import javax.inject.Provider

public class IssuesBottomSheetMobius_Factory_Factory(
  private val annotationRepository: Provider<V2AnnotationRepository>,
  private val globalState: Provider<GlobalState>,
) : Factory<IssuesBottomSheetMobius.Factory> {
  /**
   * Asks both providers again on every call, repository first and then global state, so shared or
   * fresh dependencies depend on how the providers are scoped.
   */
  public override fun `get`(): IssuesBottomSheetMobius.Factory =
      newInstance(annotationRepository.get(), globalState.get())

  public companion object {
    @JvmStatic
    public fun create(
      annotationRepository: Provider<V2AnnotationRepository>,
      globalState: Provider<GlobalState>,
    ): IssuesBottomSheetMobius_Factory_Factory =
        IssuesBottomSheetMobius_Factory_Factory(annotationRepository, globalState)

    // Takes the values as given and skips the providers, so code that already holds them gets a
    // Factory with no Dagger lookup.
    @JvmStatic
    public fun newInstance(annotationRepository: V2AnnotationRepository,
        globalState: GlobalState): IssuesBottomSheetMobius.Factory =
        IssuesBottomSheetMobius.Factory(annotationRepository, globalState)
  }
}
