/*
 * Lets Dagger build AttachmentsViewerFragment from two providers. `get` takes a value from each
 * provider, casts it to the constructor's parameter type and passes both to newInstance, which
 * calls the constructor. Because the providers are typed Provider<*>, a binding of the wrong type
 * fails with ClassCastException when `get` runs, not at creation.
 */
package com.ixlebex.android.components.attachments.viewer.view

import com.ixlebex.android.components.attachments.AttachmentAnalytics
import com.ixlebex.android.components.attachments.viewer.viewmodel.AttachmentsViewerMobius
import dagger.internal.Factory
import javax.inject.Provider

public class AttachmentsViewerFragment_Factory(
  private val mobiusAssistedFactory: Provider<*>,
  private val attachmentAnalytics: Provider<*>
) : Factory<AttachmentsViewerFragment> {
  /**
   * Each call re-queries both providers and constructs a new fragment.
   */
  override fun `get`(): AttachmentsViewerFragment =
      newInstance(mobiusAssistedFactory.get() as AttachmentsViewerMobius.FactoryFactory,
      attachmentAnalytics.get() as AttachmentAnalytics)

  public companion object {
    @JvmStatic
    public fun create(
      mobiusAssistedFactory: Provider<*>,
      attachmentAnalytics: Provider<*>
    ): AttachmentsViewerFragment_Factory = AttachmentsViewerFragment_Factory(mobiusAssistedFactory,
        attachmentAnalytics)

    @JvmStatic
    public fun newInstance(mobiusAssistedFactory: AttachmentsViewerMobius.FactoryFactory,
        attachmentAnalytics: AttachmentAnalytics): AttachmentsViewerFragment =
        AttachmentsViewerFragment(mobiusAssistedFactory, attachmentAnalytics)
  }
}
