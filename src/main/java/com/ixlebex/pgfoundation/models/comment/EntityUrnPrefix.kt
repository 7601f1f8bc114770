/*
 * URN prefix strings that mark forms, form sections and form questions.
 */
package com.ixlebex.pgfoundation.models.comment

enum class EntityUrnPrefix(val prefix: String) {
    FORM("urn:adsk:form:"),
    FORM_SECTION("urn:adsk:form.section:"),
    /**
     * The question prefix uses the form.field segment, not a question segment.
     */
    FORM_QUESTION("urn:adsk:form.field:")
}
