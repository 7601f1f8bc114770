/*
 * Carries two lists of browser entries together: a folder list and a viewable type list.
 */
package com.ixlebex.android.fieldreports.home.browser.allForms

internal data class GetFolderAndTemplatesData(val folderList: List<TemplateFolderData>, val viewableTypeList: List<TemplateFolderData>)
