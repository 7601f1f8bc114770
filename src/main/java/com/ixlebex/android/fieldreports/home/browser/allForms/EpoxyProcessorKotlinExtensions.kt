package com.ixlebex.android.fieldreports.home.browser.allForms

import androidx.annotation.StringRes
import com.airbnb.epoxy.ModelCollector

/**
 * Extension function for TemplateFolderHeaderModel_ in [ModelCollector].
 */
fun ModelCollector.templateFolderHeader(@StringRes title: Int, modelInitializer: TemplateFolderHeaderModel_.() -> Unit)
    = add(
        TemplateFolderHeaderModel_(title)
            .apply(modelInitializer)
)

/**
 * Extension function for TemplateFolderItemModel_ in [ModelCollector].
 */
fun ModelCollector.templateFolderItem(data: TemplateFolderData.ItemData, listener: (TemplateFolderData.ItemData) -> Unit, modelInitializer: TemplateFolderItemModel_.() -> Unit)
    = add(
        TemplateFolderItemModel_(data, listener)
            .apply(modelInitializer)
)
