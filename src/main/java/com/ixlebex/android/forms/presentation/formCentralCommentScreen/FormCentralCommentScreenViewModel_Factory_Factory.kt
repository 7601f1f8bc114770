/*
 * Builds the view model's Factory for Dagger from providers of the project uid, the updater and
 * the processor. create only stores the three providers. get resolves them at call time and hands
 * them to newInstance. newInstance passes them on to the FormCentralCommentScreenViewModel.Factory
 * constructor.
 */
package com.ixlebex.android.forms.presentation.formCentralCommentScreen

import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider

class FormCentralCommentScreenViewModel_Factory_Factory(
    private val projectUid: Provider<ProjectUid>,
    private val updater: Provider<FormCentralCommentScreenUpdater>,
    private val processor: Provider<FormCentralCommentScreenProcessor>
) : Factory<FormCentralCommentScreenViewModel.Factory> {

    /**
     * The providers are queried once per get call, so each returned Factory is built from the
     * project uid, updater and processor they supply at that moment.
     */
    override fun get(): FormCentralCommentScreenViewModel.Factory =
        newInstance(projectUid.get(), updater.get(), processor.get())

    companion object {
        @JvmStatic
        fun create(
            projectUid: Provider<ProjectUid>,
            updater: Provider<FormCentralCommentScreenUpdater>,
            processor: Provider<FormCentralCommentScreenProcessor>
        ): FormCentralCommentScreenViewModel_Factory_Factory =
            FormCentralCommentScreenViewModel_Factory_Factory(projectUid, updater, processor)

        @JvmStatic
        fun newInstance(
            projectUid: ProjectUid,
            updater: FormCentralCommentScreenUpdater,
            processor: FormCentralCommentScreenProcessor
        ): FormCentralCommentScreenViewModel.Factory =
            FormCentralCommentScreenViewModel.Factory(projectUid, updater, processor)
    }
}
