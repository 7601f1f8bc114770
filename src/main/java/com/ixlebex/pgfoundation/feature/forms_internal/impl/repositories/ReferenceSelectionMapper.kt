/*
 * Adapts FormInstanceRepositoryImpl.formInstanceReferenceSectionModelMapper into an
 * eleven-argument function that builds a FormInstanceReferenceSelectionModel. Its inputs are a
 * form instance's uid, owner, name, due date, sequence, template uid and name, status and status
 * timestamp, form name and template status. The object is built around one repository instance,
 * and every call goes to that instance unchanged, so all mapping logic lives in the repository
 * method. The arity 11 given to the superclass matches the parameter count of invoke, and the
 * signature string names the exact target method.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceReferenceSelectionModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The constructor argument becomes the inherited receiver. It must be a
 * FormInstanceRepositoryImpl, because invoke casts it and otherwise throws ClassCastException.
 */
internal class ReferenceSelectionMapper(
    receiver: Any
) : FunctionReferenceImpl(11, receiver, FormInstanceRepositoryImpl::class.java, "formInstanceReferenceSectionModelMapper", "formInstanceReferenceSectionModelMapper(Lcom/ixlebex/pgfoundation/FormInstanceUid;Lcom/ixlebex/pgfoundation/OxygenUid;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/RelativeDate;Ljava/lang/Long;Lcom/ixlebex/pgfoundation/FormTemplateUid;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;)Lcom/ixlebex/pgfoundation/forms/models/FormInstanceReferenceSelectionModel;", 0), Function11<FormInstanceUid, OxygenUid, String?, RelativeDate?, Long?, FormTemplateUid, String?, DbEnum<FormInstanceStatus>, AbsoluteDateTime, String, DbEnum<FormTemplateStatus>?, Any?> {

    /**
     * Arguments are forwarded by position, so this order must match the target's parameters. name
     * and templateName are both String?, so swapping them would still compile and would quietly
     * exchange the two values in the model.
     */
    override fun invoke(
        uid: FormInstanceUid,
        ownerUid: OxygenUid,
        name: String?,
        dueDate: RelativeDate?,
        sequence: Long?,
        templateUid: FormTemplateUid,
        templateName: String?,
        statusEnum: DbEnum<FormInstanceStatus>,
        statusTimestamp: AbsoluteDateTime,
        formName: String,
        templateStatus: DbEnum<FormTemplateStatus>?,
    ): FormInstanceReferenceSelectionModel = (receiver as FormInstanceRepositoryImpl).formInstanceReferenceSectionModelMapper(
        uid,
        ownerUid,
        name,
        dueDate,
        sequence,
        templateUid,
        templateName,
        statusEnum,
        statusTimestamp,
        formName,
        templateStatus,
    )
}
