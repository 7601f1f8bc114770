/*
 * Builds a CorrThread from sixteen separate values by handing each one, in the same order, to the
 * CorrThread constructor. Because the object is itself a function value, callers can pass it
 * anywhere a sixteen-argument function returning CorrThread is expected, without writing a lambda.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * As an object there is one shared instance with no state. The function type's parameter list
 * fixes the order in which callers supply values, and the compiler requires invoke's parameters to
 * match it.
 */
internal object CorrThreadCreator : (CorrThreadUid,
                                     String?,
                                     String?,
                                     AbsoluteDateTime?,
                                     Boolean,
                                     List<DbEnum<CorrespondencePermittedActions>>,
                                     String?,
                                     String?,
                                     OxygenUid?,
                                     OxygenUid?,
                                     AbsoluteDateTime?,
                                     AbsoluteDateTime?,
                                     String,
                                     Boolean,
                                     String?,
                                     Int?) -> CorrThread {
    /**
     * Arguments are forwarded by position, so this order must match CorrThread's constructor
     * order. Neighbours of the same type (title and summary, subject and recipient, createdBy and
     * lastUpdatedBy, sentAt and updatedAt) could be swapped and still compile, silently storing,
     * say, the summary as the title. Nulls and lists are passed through as given, with no checks
     * or defaults.
     */
    override operator fun invoke(
            uid: CorrThreadUid,
            title: String?,
            summary: String?,
            createdAt: AbsoluteDateTime?,
            isRead: Boolean,
            permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
            subject: String?,
            recipient: String?,
            createdBy: OxygenUid?,
            lastUpdatedBy: OxygenUid?,
            sentAt: AbsoluteDateTime?,
            updatedAt: AbsoluteDateTime?,
            status: String,
            isArchived: Boolean,
            preview: String?,
            rLastSequencyNumber: Int?
          ): CorrThread = CorrThread(uid,
                                    title,
                                    summary,
                                    createdAt,
                                    isRead,
                                    permittedActions,
                                    subject,
                                    recipient,
                                    createdBy,
                                    lastUpdatedBy,
                                    sentAt,
                                    updatedAt,
                                    status,
                                    isArchived,
                                    preview,
                                    rLastSequencyNumber)
}
