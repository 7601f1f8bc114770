/*
 * Predicate that is true only when the pair's first element is an Attachment attribute not marked
 * removed.
 */
package com.ixlebex.pgfoundation.acssubmittals.activityLog

import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute

internal object ChangesAddedAttachmentsFilter : (Pair<ActivityLogAttribute, ActivityLogAttribute>) -> Boolean by { (it.first as? ActivityLogAttribute.Attachment)?.isRemoved == false }
