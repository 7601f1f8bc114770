/*
 * Builds FormCentralCommentScreenProcessor instances for Dagger from a Provider for each of the
 * three repositories the processor needs. create only stores the providers and resolves nothing.
 * get pulls one value from each provider when called and passes them in the same order to
 * newInstance. newInstance calls the processor's constructor directly.
 */
package com.ixlebex.android.forms.presentation.formCentralCommentScreen

import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionItemRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionRepository
import dagger.internal.Factory
import javax.inject.Provider

class FormCentralCommentScreenProcessor_Factory(
    private val formLayoutSectionRepository: Provider<FormLayoutSectionRepository>,
    private val formLayoutSectionItemRepository: Provider<FormLayoutSectionItemRepository>,
    private val commentRepository: Provider<CommentRepository>
) : Factory<FormCentralCommentScreenProcessor> {

    /**
     * Every call asks each provider again and constructs a new processor. Whether the repositories
     * are shared between processors therefore depends on how those providers are scoped.
     */
    override fun get(): FormCentralCommentScreenProcessor =
        newInstance(formLayoutSectionRepository.get(), formLayoutSectionItemRepository.get(), commentRepository.get())

    companion object {
        @JvmStatic
        fun create(
            formLayoutSectionRepository: Provider<FormLayoutSectionRepository>,
            formLayoutSectionItemRepository: Provider<FormLayoutSectionItemRepository>,
            commentRepository: Provider<CommentRepository>
        ): FormCentralCommentScreenProcessor_Factory =
            FormCentralCommentScreenProcessor_Factory(formLayoutSectionRepository, formLayoutSectionItemRepository, commentRepository)

        // Code that already holds the repositories can call this to skip the providers entirely.
        @JvmStatic
        fun newInstance(
            formLayoutSectionRepository: FormLayoutSectionRepository,
            formLayoutSectionItemRepository: FormLayoutSectionItemRepository,
            commentRepository: CommentRepository
        ): FormCentralCommentScreenProcessor =
            FormCentralCommentScreenProcessor(formLayoutSectionRepository, formLayoutSectionItemRepository, commentRepository)
    }
}
