/*
 * Dagger factory that builds IssueAnnotationFragment. get() first calls the constructor with the
 * view model factory, then sets the field-injected events object, taking each dependency from its
 * Provider at that moment.
 */
package com.ixlebex.android.issues.annotation

import com.ixlebex.android.domain.events.IssuesFragmentEvents
import com.ixlebex.android.issues.type.IssueTypesViewModel

import dagger.internal.Factory

import javax.inject.Provider

public class IssueAnnotationFragment_Factory(
  private val viewModelFactory: Provider<IssueTypesViewModel.FactoryFactory>,
  private val issuesFragmentEvents: Provider<IssuesFragmentEvents>,
) : Factory<IssueAnnotationFragment> {
  override fun `get`(): IssueAnnotationFragment {
    val instance = newInstance(viewModelFactory.get())
    // This must run after construction, because it sets a property on the built instance. Calling
    // newInstance alone leaves issuesFragmentEvents unset.
    IssueAnnotationFragment_MembersInjector.injectIssuesFragmentEvents(instance, issuesFragmentEvents.get())
    return instance
  }

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<IssueTypesViewModel.FactoryFactory>,
        issuesFragmentEvents: Provider<IssuesFragmentEvents>): IssueAnnotationFragment_Factory =
        IssueAnnotationFragment_Factory(viewModelFactory, issuesFragmentEvents)

    /**
     * Only runs the constructor and injects no fields, for callers that already hold a
     * FactoryFactory.
     */
    @JvmStatic
    public fun newInstance(viewModelFactory: IssueTypesViewModel.FactoryFactory): IssueAnnotationFragment =
        IssueAnnotationFragment(viewModelFactory)
  }
}
