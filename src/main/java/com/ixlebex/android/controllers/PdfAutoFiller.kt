/*
 * Fills the empty text form fields of a PDF with the report date and with project and user
 * details. autoFill always writes the date, the project name and the project's customId, then
 * branches on projectMode: in IXLEBEX mode it takes the address and user fields from the passed
 * project and user, otherwise it loads the current user and the project record from the
 * repositories. Every write goes through getFormElement, which collects text fields whose names
 * start with a given prefix, and then fillElements, which only writes into fields that are still
 * empty. So a value already in a field is kept, and for a field, the first call that gives it a
 * value decides what it holds.
 */
package com.ixlebex.android.controllers

import android.content.res.Resources
import android.text.TextUtils

import com.ixlebex.android.core.entities.UserEntity
import com.ixlebex.android.core.util.UserUtils
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.repositories.ProjectListRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.forms.FormType
import com.pspdfkit.forms.TextFormElement

import java.time.LocalDate

/**
 * The two repositories are read only when projectMode is not IXLEBEX.
 */
class PdfAutoFiller(
        private var userRepository: UserRepository,
        private var projectListRepository: ProjectListRepository,
        private var projectMode: ProjectMode
) {

    companion object {
        /**
         * Prefixes of the text form field names that get filled automatically.
         */
        private const val IXLEBEX_USER_FULL_NAME = "ixlebex_user_full_name"
        private const val IXLEBEX_USER_COMPANY = "ixlebex_user_company"
        private const val IXLEBEX_USER_TITLE = "ixlebex_user_title"
        private const val IXLEBEX_USER_TELEPHONE = "ixlebex_user_telephone"

        private const val IXLEBEX_REPORT_DATE = "ixlebex_report_date"
        private const val IXLEBEX_PROJECT_ADDRESS = "ixlebex_project_address"
        private const val IXLEBEX_PROJECT_CODE = "ixlebex_project_code"
        private const val IXLEBEX_PROJECT_NAME = "ixlebex_project_name"
        /**
         * This prefix receives the same customId as IXLEBEX_PROJECT_CODE.
         */
        private const val PROJECT_NUMBER = "project_number"
    }

    /**
     * The date, project name and customId are written before the mode branch, so they take
     * precedence over any later value aimed at the same fields. resources is only used to format
     * the phone number in the repository branch.
     */
    fun autoFill(pdfDocument: PdfDocument, documentDate: LocalDate, project: Project?, user: UserEntity?, resources: Resources) {

        // The date field is filled on every call, whatever the project, user or mode.
        fillElements(
                getFormElement(pdfDocument, IXLEBEX_REPORT_DATE),
                LocalDateUtils.toDisplayString(documentDate)
        )

        project
                ?.name
                ?.let { projectName ->
                    fillElements(
                            getFormElement(pdfDocument, IXLEBEX_PROJECT_NAME),
                            projectName
                    )
                }

        // Both lists are joined so that one fillElements call puts the customId into code and
        // number fields alike. If customId is null, neither kind of field is touched here.
        project
                ?.profileJson
                ?.customId
                ?.let { customId ->

                    val formElements =
                            getFormElement(pdfDocument, IXLEBEX_PROJECT_CODE) +
                            getFormElement(pdfDocument, PROJECT_NUMBER)

                    fillElements(formElements, customId)
                }

        // In IXLEBEX mode values come from the passed project and user; otherwise they are read
        // from the repositories and the user argument is not used.
        if (projectMode == ProjectMode.IXLEBEX) {
            // Null or empty address parts are dropped and the rest are joined with ", ". For
            // example, street_1 "1 Main St", street_2 null, city "Oslo" and all other parts empty
            // give "1 Main St, Oslo". If every part is dropped, the joined text is "" and takeIf
            // stops the write.
            project
                    ?.profileJson
                    ?.let { profile ->

                        listOf(
                                profile.street_1,
                                profile.street_2,
                                profile.city,
                                profile.region,
                                profile.postalCode,
                                profile.country
                        )
                                .asSequence()
                                .filter { address ->

                                    return@filter !address.isNullOrEmpty()
                                }
                                .joinToString()
                                .takeIf { address ->

                                    address.isNotBlank()
                                }
                                ?.let { address ->

                                    fillElements(getFormElement(pdfDocument, IXLEBEX_PROJECT_ADDRESS), address)
                                }
                    }

            // An empty full name is turned into null, so matching fields are left untouched rather
            // than set to "".
            user
                    ?.let { UserUtils.NameDisplay.getFullName(it.firstName, it.lastName) }
                    ?.ifEmpty { null }
                    ?.let { fullName ->

                        fillElements(
                                getFormElement(pdfDocument, IXLEBEX_USER_FULL_NAME),
                                fullName
                        )
                    }

            user
                    ?.company
                    ?.let { company ->

                        fillElements(
                                getFormElement(pdfDocument, IXLEBEX_USER_COMPANY),
                                company
                        )
                    }

            user
                    ?.title
                    ?.let { title ->

                        fillElements(
                                getFormElement(pdfDocument, IXLEBEX_USER_TITLE),
                                title
                        )
                    }

            user
                    ?.phone
                    ?.let { phone ->
                        fillElements(
                                getFormElement(pdfDocument, IXLEBEX_USER_TELEPHONE),
                                phone
                        )
                    }
        } else {
            // The user model is loaded once and shared by the four user fields below.
            val userModel = userRepository.currentUser().single()

            // A null displayName becomes "", so matching fields are set to empty text and stay
            // empty.
            fillElements(
                    getFormElement(pdfDocument, IXLEBEX_USER_FULL_NAME),
                    userModel.displayName.orEmpty()
            )

            userModel.company
                    ?.name
                    ?.let { companyName ->

                        fillElements(
                                getFormElement(pdfDocument, IXLEBEX_USER_COMPANY),
                                companyName
                        )
                    }

            userModel.jobTitle
                    ?.let { jobTitle ->

                        fillElements(
                                getFormElement(pdfDocument, IXLEBEX_USER_TITLE),
                                jobTitle
                        )
                    }

            // The phone number is non-null at this point; the written text is built by
            // UserUtils.PhoneDisplay.getPhone from the number, the extension and resources.
            userModel.phoneNumber
                    ?.let {

                        fillElements(
                                getFormElement(pdfDocument, IXLEBEX_USER_TELEPHONE),
                                UserUtils.PhoneDisplay.getPhone(resources, userModel.phoneNumber, userModel.phoneExtension)
                        )
                    }

            project
                    ?.let {
                        // The project record is looked up by the passed project's uid. Its
                        // projectCode is written after the customId, so it only lands in code
                        // fields the customId did not fill. For example, with customId "A-1" and
                        // projectCode "B-2", the code fields keep "A-1".
                        projectListRepository.getByUid(ProjectUid(project.uid)).single().run {
                            address?.let { projectAddress ->
                                fillElements(
                                        getFormElement(pdfDocument, IXLEBEX_PROJECT_ADDRESS),
                                        projectAddress
                                )
                            }

                            projectCode?.let { projectCode ->
                                fillElements(
                                        getFormElement(pdfDocument, IXLEBEX_PROJECT_CODE),
                                        projectCode
                                )
                            }
                        }
                    }
        }
    }

    /**
     * Fields whose text is null or "" are written and all others are skipped, which is why earlier
     * writes in autoFill win. An empty list makes this a no-op.
     */
    private fun fillElements(formElements: List<TextFormElement>, value: String) {
        for (formElement in formElements) {
            if (TextUtils.isEmpty(formElement.text)) {
                formElement.text = value
            }
        }
    }

    /**
     * Matches by name prefix, so "ixlebex_project_code" also catches a field such as
     * "ixlebex_project_code_2", and several fields can take one value. Elements with no name or a
     * non-text type are skipped, which keeps the cast below valid.
     */
    private fun getFormElement(pdfDocument: PdfDocument, fieldName: String): List<TextFormElement> {
        return pdfDocument
                .formProvider
                .formElements
                .filter { it?.name?.startsWith(fieldName) ?: false && FormType.TEXT == it?.type }
                .map { it as TextFormElement }
    }
}
