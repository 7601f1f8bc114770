/*
 * Has the same shape for PG tags: a name and a DbEnum-wrapped PhotoTagType.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

data class FetchPGTags(val tagName: String, val tagType: DbEnum<PhotoTagType>)
