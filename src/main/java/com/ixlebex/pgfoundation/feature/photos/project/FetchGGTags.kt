/*
 * Carries one tag as a name plus its PhotoTagType wrapped in DbEnum.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

data class FetchGGTags(val tagName: String, val tagType: DbEnum<PhotoTagType>)
