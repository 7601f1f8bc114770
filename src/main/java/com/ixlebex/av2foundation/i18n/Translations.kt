package com.ixlebex.av2foundation.i18n

/**
 * Base class for translations. Languages extend this class to provide
 * translations for each field in the same language.
 * If a language-specific definition of a field does not exist, the default
 * (English) value will be used.
 */
open class Translations {

    /**
     * Placeholder of a text markup.
     */
    open val TEXT_MARKUP_PLACEHOLDER = "Add text"

    /**
     * Standalone name of an RFI.
     */
    open val RFI_STANDALONE = "RFI"

    /**
     * Standalone name of a form.
     */
    open val FORM_STANDALONE = "Form"

    /**
     * Standalone name of a submittal.
     */
    open val SUBMITTAL_STANDALONE = "Submittal"

    /**
     * Standalone name of an asset.
     */
    open val ASSET_STANDALONE = "Asset"

    /**
     * Standalone name of a sheet.
     */
    open val SHEET_STANDALONE = "Sheet"

    /**
     * Standalone name of a file.
     */
    open val FILE_STANDALONE = "File"

    /**
     * Marks that more items follow.
     */
    open val AND_MORE = "and more…"

    /**
     * Shown when a name is unavailable.
     */
    open val NAME_UNAVAILABLE = "Name unavailable"

    /**
     * The text label for an invalid shape.
     */
    open val INVALID_SHAPE = "Invalid Shape"

    /**
     * Label for the company name.
     */
    open val COMPANY_NAME = "Company Name"

    /**
     * Label for the stamp title.
     */
    open val STAMP_TITLE = "Stamp Title"

    /**
     * Label for the status of a stamp (Approved|Rejected, etc.)
     */
    open val APPROVAL_STATUS = "Approval Status"

    /**
     * Label for the approver and timestamp.
     */
    open val APPROVER_AND_TIMESTAMP = "Approver and Timestamp"

    /**
     * Approved status
     */
    open val APPROVED = "Approved"

    /**
     * Approved with Comments
     */
    open val APPROVED_W_COMMENTS = "Approved w/ Comments"

    /**
     * Rejected status
     */
    open val REJECTED = "Rejected"

    /**
     * Comments Label
     */
    open val COMMENTS = "Comments"

    /**
     * Legal disclosure label
     */
    open val LEGAL_DISCLOSURE = "Legal Disclosure"
}
