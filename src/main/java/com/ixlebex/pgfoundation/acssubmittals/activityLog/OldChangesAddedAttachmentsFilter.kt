/*
 * Added-attachment predicate over nullable pairs; a null or non-Attachment first element gives
 * false.
 */
package com.ixlebex.pgfoundation.acssubmittals.activityLog

import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute

internal object OldChangesAddedAttachmentsFilter : (Pair<ActivityLogAttribute?, ActivityLogAttribute?>) -> Boolean by { (it.first as? ActivityLogAttribute.Attachment)?.isRemoved == false }
