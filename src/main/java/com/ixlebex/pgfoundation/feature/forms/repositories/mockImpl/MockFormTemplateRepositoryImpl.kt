/*
 * Implements FormTemplateRepository with methods that each throw NotImplementedError as soon as
 * they are called, so no ListQuery or OneQuery is ever created and no state is kept. A test can
 * pass an instance wherever the interface is required, as long as the code under test calls none
 * of its methods. Any call fails at once, rather than later when a query would run.
 */
package com.ixlebex.pgfoundation.feature.forms.repositories.mockImpl

import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplateRepository
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateFilterableModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateInFolderModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateModelWithPermissions
import com.ixlebex.pgfoundation.forms.models.FormTemplateNameModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateReferenceSelectionModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus

/**
 * Holds no fields, so separate instances behave identically and can be shared across tests.
 */
class MockFormTemplateRepositoryImpl : FormTemplateRepository {
    /**
     * Throws before returning, so a caller never receives a query it could execute.
     */
    override fun getAllFormTemplates(): ListQuery<FormTemplateModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getAllCreateAbleFormTemplatesForUser(userUid: OxygenUid): ListQuery<FormTemplateModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * The exclusion list and limit are never read, so a limit of zero or a negative value throws
     * the same error.
     */
    override fun getAllCreateAbleFormTemplateNamesForUserLimited(
        userUid: OxygenUid,
        listExcludeFormTemplateUid: List<FormTemplateUid>,
        limit: Long
    ): ListQuery<FormTemplateNameModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getAllFormTemplatesForUser(userUid: OxygenUid): ListQuery<FormTemplateModelWithPermissions> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getAllViewableFormTemplateUidForUser(userUid: OxygenUid): ListQuery<FormTemplateUid> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getAllCreateableFormTemplateAsFilterable(userUid: OxygenUid): ListQuery<FormTemplateFilterableModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * A null searchQuery and a non-null one reach the same throw, and nothing is searched.
     */
    override fun getAllCreateableFormTemplateForUserForReferenceSelection(
        userUid: OxygenUid,
        searchQuery: String?
    ): ListQuery<FormTemplateReferenceSelectionModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun searchAllCreateableFormTemplateAsFilterable(
        userUid: OxygenUid,
        searchQuery: String
    ): ListQuery<FormTemplateFilterableModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * The uid pair is not looked up, so an unknown uid does not yield an empty result but the
     * error.
     */
    override fun getFormTemplateWithPermissionsByUid(
        formTemplateUid: FormTemplateUid,
        userUid: OxygenUid
    ): OneQuery<FormTemplateModelWithPermissions> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * The nullable folder uid and both status lists, empty or not, are ignored.
     */
    override fun getNamesByFormFolderUidAndTemplateStatusWithInstancesCount(
        userUid: OxygenUid,
        formFolderUid: FormFolderUid?,
        statusesToCountFor: List<FormInstanceStatus>,
        templateStatus: List<FormTemplateStatus>
    ): ListQuery<FormTemplateInFolderModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getByUid(uid: FormTemplateUid): OneQuery<FormTemplateModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * Although the result type allows a null status, no result is produced at all.
     */
    override fun getTemplateStatusByUid(uid: FormTemplateUid): OneQuery<FormTemplateStatus?> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * An empty uid list throws just like a non-empty one.
     */
    override fun getFormTemplatesByFormTemplateUids(formTemplateUids: List<FormTemplateUid>): ListQuery<FormTemplateModel> {
        throw NotImplementedError("Current tests do not call this method")
    }
}
