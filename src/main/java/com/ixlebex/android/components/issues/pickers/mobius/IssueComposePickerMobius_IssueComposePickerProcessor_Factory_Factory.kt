/*
 * Builds IssueComposePickerProcessor.Factory objects from a provider of
 * IssueComposePickerRepository. create only stores the provider, and get() resolves it when
 * called. newInstance passes the repository straight to the Factory constructor. Because lookup
 * waits for get(), the repository provider is asked again on every get() call rather than once
 * when this object is built.
 */
package com.ixlebex.android.components.issues.pickers.mobius

import com.ixlebex.android.components.issues.pickers.IssueComposePickerRepository
import dagger.internal.Factory
import javax.inject.Provider

public class IssueComposePickerMobius_IssueComposePickerProcessor_Factory_Factory(
  private val issueComposePickerRepository: Provider<IssueComposePickerRepository>,
) : Factory<IssueComposePickerMobius.IssueComposePickerProcessor.Factory> {
  override fun get(): IssueComposePickerMobius.IssueComposePickerProcessor.Factory =
      newInstance(issueComposePickerRepository.get())

  public companion object {
    @JvmStatic
    public fun create(
      issueComposePickerRepository: Provider<IssueComposePickerRepository>,
    ): IssueComposePickerMobius_IssueComposePickerProcessor_Factory_Factory =
        IssueComposePickerMobius_IssueComposePickerProcessor_Factory_Factory(issueComposePickerRepository)

    @JvmStatic
    public fun newInstance(
      issueComposePickerRepository: IssueComposePickerRepository,
    ): IssueComposePickerMobius.IssueComposePickerProcessor.Factory =
        IssueComposePickerMobius.IssueComposePickerProcessor.Factory(issueComposePickerRepository)
  }
}
