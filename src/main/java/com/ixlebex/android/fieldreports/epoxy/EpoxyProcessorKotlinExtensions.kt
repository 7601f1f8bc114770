/*
 * Adds ModelCollector extensions that each build one generated Epoxy model from its constructor
 * arguments, run the caller's initializer on it and add it to the collector. Controllers call
 * these from buildModels. The initializer is where callers set the id and any attributes that are
 * not constructor arguments.
 */
package com.ixlebex.android.fieldreports.epoxy

import android.content.Context
import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.room.entities.FieldReportInstanceEntity

/**
 * Kotlin extensions to make it easier to use the generated epoxy models.
 */

fun ModelCollector.fieldReportInstancePickerFooter(
    clickListener: (templateUid: String) -> Unit,
    templateUid: String,
    modelInitializer: FieldReportInstancePickerFooterModel_.() -> Unit
) {
    // The initializer runs before add, so the id and attributes it sets are already on the model
    // when the collector receives it.
    add(
        FieldReportInstancePickerFooterModel_(clickListener, templateUid)
            .apply(modelInitializer)
    )
}

fun ModelCollector.fieldReportInstancePickerItem(
    clickListener: (instance: FieldReportInstanceEntity?) -> Unit,
    selected: Boolean,
    context: Context,
    modelInitializer: FieldReportInstancePickerItemModel_.() -> Unit
) {
    add(
        FieldReportInstancePickerItemModel_(clickListener, selected, context)
            .apply(modelInitializer)
    )
}

fun ModelCollector.memberControllerHeader(
    textTitle: String,
    modelInitializer: MemberControllerHeaderModel_.() -> Unit
) {
    add(
        MemberControllerHeaderModel_(textTitle)
            .apply(modelInitializer)
    )
}

fun ModelCollector.memberControllerMember(
    textName: String,
    textCompany: String,
    modelInitializer: MemberControllerMemberModel_.() -> Unit
) {
    add(
        MemberControllerMemberModel_(textName, textCompany)
            .apply(modelInitializer)
    )
}
