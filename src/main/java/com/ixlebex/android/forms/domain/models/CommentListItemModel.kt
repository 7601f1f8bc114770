/*
 * Immutable value record for one comment entry; only formName and the isUnread flag may be null.
 */
package com.ixlebex.android.forms.domain.models

data class CommentListItemModel(
    val userName: String,
    val formName: String?,
    val formTemplateName: String,
    val description: String,
    val dateText: String,
    val instanceUid: String,
    val destinatioUid: String,
    val isUnread: Boolean?
)
