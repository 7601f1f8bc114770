/*
 * Dagger factory for IssueExport, which takes no constructor arguments; get creates a new instance
 * on each call.
 */
package com.ixlebex.android.issues.export

import dagger.internal.Factory

object IssueExport_Factory : Factory<IssueExport> {
    override fun get(): IssueExport = newInstance()

    @JvmStatic
    fun create(): IssueExport_Factory = this

    @JvmStatic
    fun newInstance(): IssueExport = IssueExport()
}
