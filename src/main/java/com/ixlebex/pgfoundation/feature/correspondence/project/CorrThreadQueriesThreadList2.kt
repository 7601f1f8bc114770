/*
 * Builds a ThreadList from the 23 untyped values a FunctionN mapper receives. The vararg invoke
 * checks the count, casts each slot to its type, and hands off to the typed overload, which passes
 * them positionally to ThreadList's constructor. This makes it fit the mapper slot of
 * CorrThreadQueriesThreadList1.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.functions.FunctionN

internal object CorrThreadQueriesThreadList2 : FunctionN<ThreadList> {
  /**
   * Matches the 23 columns that CorrThreadQueriesThreadList1 passes and the size check below.
   */
  override val arity: Int = 23

  @Suppress("UNCHECKED_CAST")
  override fun invoke(vararg args: Any?): ThreadList {
    // A wrong count fails here with a clear message, rather than later as an index error or a
    // shifted mapping.
    if (args.size != 23) {
      throw IllegalArgumentException("Expected 23 arguments")
    }
    // A mismatched type throws ClassCastException, and a null in a non-null slot fails its cast.
    // Slot 16 accepts any Number, so a boxed Int 3 becomes 3L. The List cast is unchecked because
    // of erasure, so its element types are only verified when they are used.
    return invoke(
        args[0] as CorrThreadUid,
        args[1] as String?,
        args[2] as String?,
        args[3] as AbsoluteDateTime?,
        args[4] as Boolean,
        args[5] as List<DbEnum<CorrespondencePermittedActions>>,
        args[6] as String?,
        args[7] as String?,
        args[8] as OxygenUid?,
        args[9] as OxygenUid?,
        args[10] as AbsoluteDateTime?,
        args[11] as AbsoluteDateTime?,
        args[12] as String,
        args[13] as Boolean,
        args[14] as String?,
        args[15] as Int?,
        (args[16] as Number).toLong(),
        args[17] as String?,
        args[18] as String?,
        args[19] as String?,
        args[20] as AbsoluteDateTime?,
        args[21] as Long?,
        args[22] as String?
    )
  }

  /**
   * Overload resolution picks this more specific typed overload for the 23-argument call above, so
   * that call does not recurse into the vararg version.
   */
  fun invoke(
    uid: CorrThreadUid,
    subject: String?,
    origin: String?,
    dueDate: AbsoluteDateTime?,
    restricted: Boolean,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    attachmentsFolder: String?,
    identifier: String?,
    createdBy: OxygenUid?,
    updatedBy: OxygenUid?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    status: String,
    isArchived: Boolean,
    typeId: String?,
    serialIdentifier: Int?,
    messageCount: Long,
    initials: String?,
    title: String?,
    preview: String?,
    sentAt: AbsoluteDateTime?,
    hasAttachments: Long?,
    from: String?
  ): ThreadList =     ThreadList(
      uid,
      subject,
      origin,
      dueDate,
      restricted,
      permittedActions,
      attachmentsFolder,
      identifier,
      createdBy,
      updatedBy,
      createdAt,
      updatedAt,
      status,
      isArchived,
      typeId,
      serialIdentifier,
      messageCount,
      initials,
      title,
      preview,
      sentAt,
      hasAttachments,
      from
  )
}
