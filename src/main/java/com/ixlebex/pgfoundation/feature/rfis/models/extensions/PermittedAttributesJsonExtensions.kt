/*
 * Converts wire-format permitted-attribute records into database models, one list element at a
 * time, turning each raw value into an RfiAttributeValue with its value and type.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.extensions

import com.ixlebex.pgfoundation.domain.models.rfi.RfiAttributeValue
import com.ixlebex.pgfoundation.models.rfi.PermittedAttributes
import com.ixlebex.pgfoundation.wire_internal.models.rfi.PermittedAttributesJson

internal fun List<PermittedAttributesJson>.asDatabase(): List<PermittedAttributes> =
    map { it.asDatabase() }

internal fun PermittedAttributesJson.asDatabase(): PermittedAttributes {
    // A null values list stays null here rather than becoming empty.
    return PermittedAttributes(name = name, values = values?.map { RfiAttributeValue(it.value, it.type) } )
}
