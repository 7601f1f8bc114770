/*
 * Declares queries over form layout actions, scoped by layout, by layout plus form field uids, or
 * by action uid. The two WithNonNullSchema variants yield FormLayoutActionWithIssueTypeNameModel
 * instead of FormLayoutActionModel.
 */
package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutActionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionWithIssueTypeNameModel

interface FormLayoutActionRepository {

    fun getAll(): ListQuery<FormLayoutActionModel>

    fun getByLayoutUid(uid: FormLayoutUid): ListQuery<FormLayoutActionModel>

    fun getByLayoutUidWithNonNullSchema(layoutUid: FormLayoutUid): ListQuery<FormLayoutActionWithIssueTypeNameModel>

    /**
     * Takes a List of field uids, while the WithNonNullSchema variant below takes a Set, so
     * callers holding one kind must convert.
     */
    fun getByLayoutUidAndFormFieldUids(layoutUid: FormLayoutUid, formFieldUids: List<FormFieldUid>): ListQuery<FormLayoutActionModel>

    fun getByLayoutUidAndFormFieldUidsWithNonNullSchema(layoutUid: FormLayoutUid, formFieldUids: Set<FormFieldUid>): ListQuery<FormLayoutActionWithIssueTypeNameModel>

    fun getByUid(uid: FormLayoutActionUid): OneQuery<FormLayoutActionModel?>
}
