/*
 * Adds Epoxy builder functions that construct the header and item models from their constructor
 * arguments, run the caller's block on them (typically to set an id), then add them to the
 * collector.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel

fun ModelCollector.formAssignableHeader(
    displayType: DisplayNameModel.DisplayType,
    modelInitializer: FormAssignableHeaderModel_.() -> Unit
) = add(FormAssignableHeaderModel_(displayType).apply(modelInitializer))

/**
 * The click listener goes into the model itself, which attaches it to the row each time it binds.
 */
fun ModelCollector.formAssignableItem(
    displayNameModel: DisplayNameModel,
    clickListener: ((model: DisplayNameModel) -> Unit),
    modelInitializer: FormAssignableItemModel_.() -> Unit
) = add(FormAssignableItemModel_(displayNameModel, clickListener).apply(modelInitializer))
