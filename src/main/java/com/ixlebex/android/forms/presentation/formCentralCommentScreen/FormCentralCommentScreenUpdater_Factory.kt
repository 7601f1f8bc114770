/*
 * Dagger factory for the dependency-free updater: create returns this single object, and each get
 * builds a new FormCentralCommentScreenUpdater.
 */
package com.ixlebex.android.forms.presentation.formCentralCommentScreen

import dagger.internal.Factory

object FormCentralCommentScreenUpdater_Factory : Factory<FormCentralCommentScreenUpdater> {

    override fun get(): FormCentralCommentScreenUpdater = newInstance()

    @JvmStatic
    fun create(): FormCentralCommentScreenUpdater_Factory = this

    @JvmStatic
    fun newInstance(): FormCentralCommentScreenUpdater = FormCentralCommentScreenUpdater()
}
