/*
 * Dagger members injector that sets issuesFragmentEvents on an already constructed
 * IssueAnnotationFragment. injectMembers resolves the Provider on each call and delegates to the
 * static injectIssuesFragmentEvents, which the factory also calls directly after construction.
 */
package com.ixlebex.android.issues.annotation

import com.ixlebex.android.domain.events.IssuesFragmentEvents

import dagger.`internal`.InjectedFieldSignature
import dagger.MembersInjector

import javax.inject.Provider

public class IssueAnnotationFragment_MembersInjector(
  private val issuesFragmentEvents: Provider<IssuesFragmentEvents>,
) : MembersInjector<IssueAnnotationFragment> {
  override fun injectMembers(instance: IssueAnnotationFragment) {
    injectIssuesFragmentEvents(instance, issuesFragmentEvents.get())
  }

  public companion object {
    @JvmStatic
    public fun create(issuesFragmentEvents: Provider<IssuesFragmentEvents>):
        MembersInjector<IssueAnnotationFragment> =
        IssueAnnotationFragment_MembersInjector(issuesFragmentEvents)

    @InjectedFieldSignature("com.ixlebex.android.issues.annotation.IssueAnnotationFragment.issuesFragmentEvents")
    @JvmStatic
    public fun injectIssuesFragmentEvents(instance: IssueAnnotationFragment,
        issuesFragmentEvents: IssuesFragmentEvents) {
      // Assigns the property directly, so it has to stay publicly settable. Any earlier value is
      // overwritten.
      instance.issuesFragmentEvents = issuesFragmentEvents
    }
  }
}
