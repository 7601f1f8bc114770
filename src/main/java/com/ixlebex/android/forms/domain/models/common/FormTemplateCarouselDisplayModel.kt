/*
 * Holds the immutable list of template entries shown in a carousel, and isNotEmpty reports whether
 * that list has any entries.
 */
package com.ixlebex.android.forms.domain.models.common

import androidx.annotation.StringRes
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.forms.models.FormTemplateType
import kotlinx.collections.immutable.ImmutableList

data class FormTemplateCarouselDisplayModel(
    val listDisplayModels: ImmutableList<FormTemplateCarouselItemDisplayModel>
) {
    fun isNotEmpty(): Boolean = listDisplayModels.isNotEmpty()

    /**
     * nativeTemplateType defaults to UNDEFINED only when the argument is omitted. Callers may
     * still pass null explicitly, as toUiCarouselModel does.
     */
    data class FormTemplateCarouselItemDisplayModel(
        val formTemplateUid: FormTemplateUid,
        @StringRes val formTemplateTypeResId: Int,
        val formTemplateTitleText: String,
        val formTemplateThumbnailImageData: String? = null,
        val nativeTemplateType: FormTemplateType? = FormTemplateType.UNDEFINED
    )
}
