package com.ixlebex.pgfoundation.feature.forms_internal.models

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.forms.project.FormFile
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel

import kotlinx.serialization.Serializable

/**
 * Denotes a Form file whose creation is pushed through sync.
 *
 * @property uid The Uid of the file.
 * @property filePath The path to the file.
 * @property projectUid Reference to the project that the file belongs to.
 * @property formTemplateUid Reference to the Form Template that the file belongs to.
 * @property formInstanceUid Reference to the Form Instance that the file belongs to.
 * @property model The FormFile representation of this file.
 */
@Serializable
class FormFileCreatableAcc(
    val uid: FormFileUid,
    val fileSize: Long,
    val filePath: String,
    val projectUid: ProjectUid,
    val formInstanceUid: FormInstanceUid,
    val formTemplateUid: FormTemplateUid
) : CreatableModel<FormFile, FormFileUid> {

    /**
     * The Uid string of the file.
     */
    val fileUid get() = uid.uidString

    /**
     * Sync identifies this creation by the file uid object itself, not by its string form.
     */
    override val modelIdentifier: FormFileUid
        get() = uid

    /**
     * A new FormFile is built on every read. Apart from uid, every reference is passed on as its
     * uid string.
     */
    override val model : FormFile
        get() = FormFile(
            uid = uid,
            file_uid = uid.uidString,
            file_path = filePath,
            project_uid = projectUid.uidString,
            field_report_type_uid = formTemplateUid.uidString,
            field_report_instance_uid = formInstanceUid.uidString,
        )
}
