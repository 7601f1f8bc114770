/*
 * Builds AcsCommentsFragment for Dagger from eight providers. A caller first builds the factory
 * through create, which stores Provider references rather than values. Each later get call asks
 * every provider for a value in constructor order and hands them to newInstance, which calls the
 * fragment constructor directly. Nothing is cached here, so every get resolves all eight providers
 * again. Code that already holds the concrete dependencies can skip the providers and call
 * newInstance on its own.
 */
package com.ixlebex.android.components.comments

import com.ixlebex.android.components.dialogs.TextDialogFragment
import com.ixlebex.android.components.mentions.AcsMentionsMobius
import com.ixlebex.android.components.team.TeamDetailsEvents
import com.ixlebex.android.components.users.AcsSimpleUsersEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.io.preferences.Preferences
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class AcsCommentsFragment_Factory(
  private val analyticsExternalEvents: Provider<AcsCommentsFragment.AnalyticsExternalEvents>,
  private val commentsViewModelFactory: Provider<AcsCommentsMobiusFactory.FactoryFactory>,
  private val mentionsViewModelFactory: Provider<AcsMentionsMobius.FactoryFactory>,
  private val preferences: Provider<Preferences>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val teamDetailsEvents: Provider<TeamDetailsEvents>,
  private val simpleUserEvents: Provider<AcsSimpleUsersEvents>,
  private val textDialogEvents: Provider<TextDialogFragment.TextInputEvents>
) : Factory<AcsCommentsFragment> {
  /**
   * Providers are resolved here rather than in the constructor, so the factory can exist before
   * its dependencies are ready; the argument order must match newInstance's parameter list.
   */
  public override fun get(): AcsCommentsFragment = newInstance(analyticsExternalEvents.get(),
      commentsViewModelFactory.get(), mentionsViewModelFactory.get(), preferences.get(),
      analytics.get(), teamDetailsEvents.get(), simpleUserEvents.get(), textDialogEvents.get())


  public companion object {
    // Static so Java callers can build the factory without an instance; it only stores the
    // providers and resolves nothing.
    @JvmStatic
    public fun create(analyticsExternalEvents: Provider<AcsCommentsFragment.AnalyticsExternalEvents>,
        commentsViewModelFactory: Provider<AcsCommentsMobiusFactory.FactoryFactory>,
        mentionsViewModelFactory: Provider<AcsMentionsMobius.FactoryFactory>, preferences: Provider<Preferences>,
        analytics: Provider<ProjectScopedAnalyticsDatasource>,
        teamDetailsEvents: Provider<TeamDetailsEvents>, simpleUserEvents:
        Provider<AcsSimpleUsersEvents>, textDialogEvents: Provider<TextDialogFragment.TextInputEvents>):
        AcsCommentsFragment_Factory = AcsCommentsFragment_Factory(analyticsExternalEvents,
        commentsViewModelFactory, mentionsViewModelFactory, preferences, analytics,
        teamDetailsEvents, simpleUserEvents, textDialogEvents)

    // Skips the providers entirely and passes already-resolved dependencies straight to the
    // fragment constructor, in the same order get uses.
    @JvmStatic
    public fun newInstance(analyticsExternalEvents: AcsCommentsFragment.AnalyticsExternalEvents,
        commentsViewModelFactory: AcsCommentsMobiusFactory.FactoryFactory,
        mentionsViewModelFactory: AcsMentionsMobius.FactoryFactory,
        preferences: Preferences, analytics: ProjectScopedAnalyticsDatasource,
        teamDetailsEvents: TeamDetailsEvents, simpleUserEvents: AcsSimpleUsersEvents,
        textDialogEvents: TextDialogFragment.TextInputEvents): AcsCommentsFragment = AcsCommentsFragment(analyticsExternalEvents,
        commentsViewModelFactory, mentionsViewModelFactory, preferences, analytics,
        teamDetailsEvents, simpleUserEvents, textDialogEvents)
  }
}
