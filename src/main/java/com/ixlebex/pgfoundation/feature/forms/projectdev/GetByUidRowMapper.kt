/*
 * Builds a FormLayoutSectionItem from the 21 decoded values that GetByUidCursorMapper passes in.
 * Its signature and result match GetByLayoutUidRowMapper, so either object fits either cursor
 * mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemIcon
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemSize
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue

/**
 * Stateless singleton implementing the 21-parameter function type, so it can be passed wherever a
 * 21-argument mapper returning FormLayoutSectionItem is expected.
 */
internal object GetByUidRowMapper : Function21<FormLayoutSectionItemUid, FormLayoutUid, FormLayoutSectionUid, Long, Long?, DbEnum<FormLayoutSectionItemType>, DbEnum<FormLayoutSectionItemSize>?, String?, FormFieldUid, DbEnum<FormLayoutSectionItemValue>?, String?, Boolean, DbEnum<FormLayoutSectionItemModifier>?, List<String>?, String?, String?, String?, String?, String?, String?, DbEnum<FormLayoutSectionItemIcon>?, FormLayoutSectionItem> {
    /**
     * Hands all 21 arguments to the FormLayoutSectionItem constructor in their received order,
     * with no checks or conversions. The values and nullability of the result are exactly what the
     * cursor mapper produced. A parameter's position, not its name, decides which field it fills.
     */
    override fun invoke(uid_: FormLayoutSectionItemUid, layoutUid: FormLayoutUid, sectionUid: FormLayoutSectionUid, position: Long, optionalPosition: Long?, type: DbEnum<FormLayoutSectionItemType>, size: DbEnum<FormLayoutSectionItemSize>?, name: String?, formFieldUid: FormFieldUid, valueName: DbEnum<FormLayoutSectionItemValue>?, label: String?, required: Boolean, modifier: DbEnum<FormLayoutSectionItemModifier>?, presets: List<String>?, defaultChoices: String?, min: String?, max: String?, step: String?, preFill: String?, fileTypes: String?, icon: DbEnum<FormLayoutSectionItemIcon>?): FormLayoutSectionItem =
        FormLayoutSectionItem(uid_, layoutUid, sectionUid, position, optionalPosition, type, size, name, formFieldUid, valueName, label, required, modifier, presets, defaultChoices, min, max, step, preFill, fileTypes, icon)
}
