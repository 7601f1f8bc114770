/*
 * Declares checks over stored SVF2 viewable types: two methods answer with a plain Boolean, and
 * all returns a ListQuery.
 */
package com.ixlebex.pgfoundation.feature.documents.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.documents.models.DocumentSVF2ViewableTypeModel

interface DocumentSVF2ViewableTypeRepository {

    fun hasAnyTypes(): Boolean

    fun isSVF2ViewableFieType(name: String): Boolean

    fun all(): ListQuery<DocumentSVF2ViewableTypeModel>
}
