/*
 * Builds the display model for one folder level from its folders and its templates. Folders and
 * templates are each mapped to FormsTemplateFolderModel entries. At the top level an
 * archived-templates folder is added and templates go to a separate ungrouped list, while inside a
 * folder the templates follow the folders in one list. The header is the folder's name, read from
 * the folder repository, except in the archived folder.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderItemDisplayModel
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.pgfoundation.forms.models.FormFolderModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateInFolderModel
import kotlinx.collections.immutable.toImmutableList

internal class FormsTemplateFolderItemBuilder(
    private val effect: FormsHomeScreenViewModel.Effect.ObserveAllFormsData,
    private val processor: FormsHomeScreenProcessor
) : (
    List<FormFolderModel>,
    List<FormTemplateInFolderModel>
) -> FormsTemplateFolderItemDisplayModel {
    override fun invoke(
        formFolders: List<FormFolderModel>,
        formTemplates: List<FormTemplateInFolderModel>
    ): FormsTemplateFolderItemDisplayModel {
        // A null uid and an empty uid string both mean the top level.
        val isAtAllForms = effect.formFolderUid?.uidString.isNullOrEmpty()
        /**
         * At the All Forms level a special archived-templates folder model is added
         * and translated to [FormsTemplateFolderModel] along with the other folders.
         * See [FormFolderModel.archivedTemplateFolderModel] for more info
         */
        val folderModelsFromModelList = formFolders.toMutableList().apply {
            // The archived folder is added after the real folders, so it is always the last folder
            // entry.
            if (isAtAllForms) {
                add(
                    element = FormFolderModel.archivedTemplateFolderModel(""),
                )
            }
        }.map { model ->
            FormsTemplateFolderModel.Folder(
                formFolderUid = model.uid,
                titleFolder = model.name,
                isArchivedFolder = model.isArchivedTemplatesFolder
            )
        }

        val templatesFromModelList = formTemplates.map { model ->
            FormsTemplateFolderModel.Template(
                formTemplateUid = model.uid,
                titleTemplate = model.name,
                inProgressCount = model.countInstances.toInt(),
                canCreate = model.canCreate
            )
        }

        // For example, at the top level with 2 folders and 3 templates, foldersAndTemplates holds
        // 3 folders (the last one archived) and ungroupedTemplates holds the 3 templates. Inside a
        // folder, foldersAndTemplates holds the 2 folders followed by the 3 templates, and
        // ungroupedTemplates is empty.
        val listFolderItemModel = if (isAtAllForms) {
            folderModelsFromModelList
        } else {
            folderModelsFromModelList + templatesFromModelList
        }
        val listTemplateItemModel = if (isAtAllForms) {
            templatesFromModelList
        } else {
            emptyList()
        }
        val screenName =
            if (effect.isArchivedFolder) {
                // the archived folder gets no screen title
                ""
            } else {
                // The header stays empty when there is no folder uid, the lookup finds no folder,
                // or the folder's name is null.
                effect.formFolderUid?.let {
                    processor.formFolderRepository.getByUid(it).single()?.name
                } ?: ""
            }
        // textHeader carries the screen name.
        return FormsTemplateFolderItemDisplayModel(
            textHeader = screenName,
            foldersAndTemplates = listFolderItemModel.toImmutableList(),
            ungroupedTemplates = listTemplateItemModel.toImmutableList(),
            isArchivedFolder = effect.isArchivedFolder
        )
    }
}
