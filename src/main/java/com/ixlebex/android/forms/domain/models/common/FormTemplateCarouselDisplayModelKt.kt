/*
 * Builds the template carousel model from a list of template models. Each template's thumbnail
 * path is looked up in a map keyed by the thumbnail uid string, and the template is then turned
 * into an item through toFormTemplateCarouselItemDisplayModel.
 */
package com.ixlebex.android.forms.domain.models.common

import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.ext.getDisplayResId
import com.ixlebex.pgfoundation.forms.models.FormTemplateModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateType
import kotlinx.collections.immutable.toImmutableList

fun List<FormTemplateModel>.toUiCarouselModel(
    tempCarouselTemplatesThumbnailsPaths: Map<String, String>
) = FormTemplateCarouselDisplayModel(
    this.map { model ->
        val thumbnailImageData = model.pdfThumbnailUid
            ?.let { tempCarouselTemplatesThumbnailsPaths[it.uidString] }

        model.toFormTemplateCarouselItemDisplayModel(
            thumbnailImageData,
            nativeTemplateType = if (tempCarouselTemplatesThumbnailsPaths.isNotEmpty()) {
                model.templateType
            } else null
        )
    }.toImmutableList()
)

fun FormTemplateModel.toFormTemplateCarouselItemDisplayModel(
    formTemplateThumbnailImageData: String?,
    nativeTemplateType: FormTemplateType?
) = FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel(
    formTemplateUid = this.uid,
    formTemplateTypeResId = this.templateType?.getDisplayResId()
        ?: R.string.empty,
    formTemplateTitleText = this.name,
    formTemplateThumbnailImageData = formTemplateThumbnailImageData,
    nativeTemplateType = nativeTemplateType
)
