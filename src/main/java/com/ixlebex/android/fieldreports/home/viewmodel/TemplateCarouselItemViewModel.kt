/*
 * Bundles the optional values one template carousel item displays: title, type text, native
 * resource id, image load args and source entity.
 */
package com.ixlebex.android.fieldreports.home.viewmodel

import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.room.entities.FieldReportTypeEntity

data class TemplateCarouselItemViewModel(
    val title: String? = null,
    val templateTypeText: String? = null,
    val nativeTemplateResourceId: Int? = null,
    val imageLoadArgs: ResourceFetcher.Args? = null,
    val entity: FieldReportTypeEntity? = null
)
