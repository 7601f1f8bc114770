/*
 * Maps custom-attribute API records to database models, and wraps a whole sync response list so
 * that each record passes through toRfiCustomAttribute by way of lazyMap.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.extensions

import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeDBModel
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiCustomAttributeJson

/**
 * Fields are copied one to one, except that a missing multipleChoice flag becomes false.
 */
internal fun RfiCustomAttributeJson.toRfiCustomAttribute(): RfiCustomAttributeDBModel = RfiCustomAttributeDBModel (
    uid = uid,
    name = name,
    type = type,
    description = description,
    status = status,
    multipleChoice = multipleChoice ?: false,
    possibleValues = possibleValues
)

/** get an Iterable<RfiCustomAttributeDBModel> from actual API response */
internal fun List<RfiCustomAttributeJson>.getItemsFromSyncRespose() : Iterable<RfiCustomAttributeDBModel> {
    // The result comes from lazyMap over this list, so callers receive an Iterable rather than a
    // List.
    return this.lazyMap {
        it.toRfiCustomAttribute()
    }
}
