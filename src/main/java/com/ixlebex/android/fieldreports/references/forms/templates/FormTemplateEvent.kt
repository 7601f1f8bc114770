package com.ixlebex.android.fieldreports.references.forms.templates

import com.ixlebex.android.domain.helpers.Events

/**
 * Events carrying FormTemplateSelection values.
 */
class FormTemplateEvent : Events<FormTemplateSelection>()
