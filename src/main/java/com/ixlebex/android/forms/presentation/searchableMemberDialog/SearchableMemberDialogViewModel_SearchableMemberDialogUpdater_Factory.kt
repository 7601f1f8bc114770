/*
 * Supplies SearchableMemberDialogUpdater instances from a singleton factory object. The updater
 * has no dependencies to resolve, so create() returns the object itself and each get() call builds
 * a fresh updater through newInstance.
 */
package com.ixlebex.android.forms.presentation.searchableMemberDialog

import dagger.internal.Factory

object SearchableMemberDialogViewModel_SearchableMemberDialogUpdater_Factory :
    Factory<SearchableMemberDialogViewModel.SearchableMemberDialogUpdater> {
    override fun get(): SearchableMemberDialogViewModel.SearchableMemberDialogUpdater = newInstance()

    @JvmStatic
    fun create(): SearchableMemberDialogViewModel_SearchableMemberDialogUpdater_Factory = this

    @JvmStatic
    fun newInstance(): SearchableMemberDialogViewModel.SearchableMemberDialogUpdater =
        SearchableMemberDialogViewModel.SearchableMemberDialogUpdater()
}
