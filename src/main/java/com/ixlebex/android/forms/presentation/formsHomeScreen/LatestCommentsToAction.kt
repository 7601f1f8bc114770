/*
 * Maps each form comment from the home-screen query into a list item, with the mention markup in
 * its body replaced by the mention parser. It returns all of them together as one
 * UpdateLatestComments action, keeping the input's order and count.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.core.extensions.DateTimeExtensions.toDateOnly
import com.ixlebex.android.forms.domain.models.CommentListItemModel
import com.ixlebex.pgfoundation.forms.models.CommentListFormHomeModel
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper

internal object LatestCommentsToAction : (List<CommentListFormHomeModel>) -> FormsHomeScreenViewModel.Action {

    override fun invoke(listComments: List<CommentListFormHomeModel>): FormsHomeScreenViewModel.Action {

        // The date shown is createdAt when it gives one, else userCreatedAt, else an empty string.
        // Missing user names, template names, instance UIDs and destinations also become empty
        // strings.
        val commentListItemModels =
            listComments.map {
                // A null body becomes an empty string before parsing, so the parser is never
                // handed null.
                val jsonBodyText = it.text.orEmpty()
                MentionsHelper.parseMentionsFromJson(jsonBodyText)
                    .let { parsedResults ->
                        CommentListItemModel(
                            it.userName.orEmpty(),
                            it.formInstanceName,
                            it.formTemplateName.orEmpty(),
                            parsedResults.replacedBody,
                            it.createdAt?.toDateOnly() ?: it.userCreatedAt?.toDateOnly().orEmpty(),
                            it.formInstanceUid?.uidString.orEmpty(),
                            it.destinationUid.orEmpty(),
                            it.isUnread
                        )
                    }
            }
        return FormsHomeScreenViewModel.Action.UpdateLatestComments(commentListItemModels)

    }


}
