/*
 * Builds a FormLayoutSectionItem from its 21 column values by passing each argument, unchanged and
 * in the same order, to the constructor. Its function type matches the mapper parameter of
 * GetAllCursorMapper, so it can turn each decoded cursor row straight into an item.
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
 * The 21 type parameters are positional, and their order must stay identical to the constructor's
 * and to the column order read by GetAllCursorMapper.
 */
internal object FormLayoutSectionItemCreator : (
    FormLayoutSectionItemUid,
    FormLayoutUid,
    FormLayoutSectionUid,
    Long,
    Long?,
    DbEnum<FormLayoutSectionItemType>,
    DbEnum<FormLayoutSectionItemSize>?,
    String?,
    FormFieldUid,
    DbEnum<FormLayoutSectionItemValue>?,
    String?,
    Boolean,
    DbEnum<FormLayoutSectionItemModifier>?,
    List<String>?,
    String?,
    String?,
    String?,
    String?,
    String?,
    String?,
    DbEnum<FormLayoutSectionItemIcon>?
) -> FormLayoutSectionItem {
    /**
     * Nothing is defaulted or checked here, so a null label, size or icon reaches the item as
     * null.
     */
    override fun invoke(
        uid: FormLayoutSectionItemUid,
        layoutUid: FormLayoutUid,
        sectionUid: FormLayoutSectionUid,
        sortIndex: Long,
        displayGroup: Long?,
        type: DbEnum<FormLayoutSectionItemType>,
        size: DbEnum<FormLayoutSectionItemSize>?,
        label: String?,
        formFieldUid: FormFieldUid,
        valueName: DbEnum<FormLayoutSectionItemValue>?,
        valueLabel: String?,
        disabled: Boolean,
        modifier: DbEnum<FormLayoutSectionItemModifier>?,
        presets: List<String>?,
        dataFeedName: String?,
        viewGroupLabel: String?,
        viewItemLabel: String?,
        dataSetName: String?,
        dataTypeName: String?,
        deviceName: String?,
        icon: DbEnum<FormLayoutSectionItemIcon>?
    ): FormLayoutSectionItem {
        // Arguments are passed by position, so swapping two neighbours of the same type, such as
        // any of the six String? values from dataFeedName to deviceName, still compiles but stores
        // values in the wrong fields.
        return FormLayoutSectionItem(
            uid,
            layoutUid,
            sectionUid,
            sortIndex,
            displayGroup,
            type,
            size,
            label,
            formFieldUid,
            valueName,
            valueLabel,
            disabled,
            modifier,
            presets,
            dataFeedName,
            viewGroupLabel,
            viewItemLabel,
            dataSetName,
            dataTypeName,
            deviceName,
            icon
        )
    }
}
