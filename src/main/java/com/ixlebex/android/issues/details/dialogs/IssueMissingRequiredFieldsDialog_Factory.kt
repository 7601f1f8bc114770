/*
 * Builds the missing-fields dialog for Dagger from a provider of its events dependency. The get
 * method reads the provider on every call, so each call returns a new dialog. create wraps a
 * provider, and newInstance calls the constructor directly.
 */
package com.ixlebex.android.issues.details.dialogs

import com.ixlebex.android.domain.events.IssueRequiredFieldsDialogEvents
import dagger.internal.Factory
import javax.inject.Provider

public class IssueMissingRequiredFieldsDialog_Factory(
  private val missingRequiredFieldsEvents: Provider<IssueRequiredFieldsDialogEvents>,
) : Factory<IssueMissingRequiredFieldsDialog> {
  override fun `get`(): IssueMissingRequiredFieldsDialog =
      newInstance(missingRequiredFieldsEvents.get())

  public companion object {
    @JvmStatic
    public fun create(missingRequiredFieldsEvents: Provider<IssueRequiredFieldsDialogEvents>):
        IssueMissingRequiredFieldsDialog_Factory =
        IssueMissingRequiredFieldsDialog_Factory(missingRequiredFieldsEvents)

    @JvmStatic
    public fun newInstance(missingRequiredFieldsEvents: IssueRequiredFieldsDialogEvents):
        IssueMissingRequiredFieldsDialog =
        IssueMissingRequiredFieldsDialog(missingRequiredFieldsEvents)
  }
}
