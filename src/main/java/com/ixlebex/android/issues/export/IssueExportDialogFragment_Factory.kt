/*
 * Dagger factory that builds IssueExportDialogFragment, taking its IssueExportDialogEvents from a
 * Provider. get resolves the provider and calls newInstance on each request.
 */
package com.ixlebex.android.issues.export

import dagger.internal.Factory
import javax.inject.Provider

class IssueExportDialogFragment_Factory(
    private val events: Provider<IssueExportDialogEvents>
) : Factory<IssueExportDialogFragment> {

    override fun get(): IssueExportDialogFragment = newInstance(
        events.get()
    )

    companion object {

        @JvmStatic
        fun create(events: Provider<IssueExportDialogEvents>) = IssueExportDialogFragment_Factory(
            events
        )

        @JvmStatic
        fun newInstance(events: IssueExportDialogEvents) = IssueExportDialogFragment(
            events
        )
    }
}
