/*
 * Dagger factory for IssueExportDialogEvents, which needs no dependencies. create returns this
 * object, and get builds a new instance on each call.
 */
package com.ixlebex.android.issues.export

import dagger.internal.Factory

object IssueExportDialogEvents_Factory :
    Factory<IssueExportDialogEvents> {

    override fun get(): IssueExportDialogEvents = newInstance()

    @JvmStatic
    fun create(): IssueExportDialogEvents_Factory = this

    @JvmStatic
    fun newInstance(): IssueExportDialogEvents =
        IssueExportDialogEvents()
}
