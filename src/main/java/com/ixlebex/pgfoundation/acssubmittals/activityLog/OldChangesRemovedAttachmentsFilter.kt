/*
 * Removed-attachment predicate over nullable pairs; true only for an Attachment first element
 * marked removed.
 */
package com.ixlebex.pgfoundation.acssubmittals.activityLog

import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute

internal object OldChangesRemovedAttachmentsFilter : (Pair<ActivityLogAttribute?, ActivityLogAttribute?>) -> Boolean by { (it.first as? ActivityLogAttribute.Attachment)?.isRemoved == true }
