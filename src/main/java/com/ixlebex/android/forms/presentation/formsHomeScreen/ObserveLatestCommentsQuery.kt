/*
 * Answers the ObserveLatestComments effect by asking the processor's comments repository for
 * comments of the FORMS type. It exposes the result as an observable stream of comment lists.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.pgfoundation.feature.forms.repositories.FormCommentsRepository
import com.ixlebex.pgfoundation.forms.models.CommentListFormHomeModel
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.observableList
import io.reactivex.ObservableSource

internal class ObserveLatestCommentsQuery(
    private val processor: FormsHomeScreenProcessor
) : (FormsHomeScreenViewModel.Effect.ObserveLatestComments) -> ObservableSource<out List<CommentListFormHomeModel>> {

    /**
     * The effect's fields are never read, so the only input to the query is the comment type
     * passed here.
     */
    override fun invoke(effect: FormsHomeScreenViewModel.Effect.ObserveLatestComments): ObservableSource<out List<CommentListFormHomeModel>> =
        processor.formCommentRepository
            .forTypeWithInstanceAndWithUserAndLimit(CommentType.FORMS)
            .observableList()
}
