/*
 * Hands the table name to the listener in a single call.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object GGSubmittalV2AttachmentQueriesUpsertNotifier :
    Function1<Function1<String, Unit>, Unit> by({ it("GGSubmittalV2Attachment") })
