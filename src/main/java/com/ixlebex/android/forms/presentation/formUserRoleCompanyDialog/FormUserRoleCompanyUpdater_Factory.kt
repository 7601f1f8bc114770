/*
 * Provides the updater, which needs no dependencies, through a single factory object; create
 * returns that object, and each get builds a new updater.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

import dagger.internal.Factory

object FormUserRoleCompanyUpdater_Factory : Factory<FormUserRoleCompanyUpdater> {
    override fun `get`(): FormUserRoleCompanyUpdater = newInstance()

    @JvmStatic
    fun create(): FormUserRoleCompanyUpdater_Factory = FormUserRoleCompanyUpdater_Factory

    @JvmStatic
    fun newInstance(): FormUserRoleCompanyUpdater = FormUserRoleCompanyUpdater()
}
