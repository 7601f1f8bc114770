/*
 * Lists the kinds of value an issue custom field can hold.
 */
package com.ixlebex.pgfoundation.domain.models.issues.customFields

enum class GGIssueCustomFieldDataType {
    list,
    text,
    paragraph,
    numeric,
    unknown
}
