/*
 * An injectable event stream of FormTemplateSelection values, built on Events with nothing added.
 */
package com.ixlebex.android.fieldreports.references.forms.templates

import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

class FormTemplateEvent @Inject constructor() : Events<FormTemplateSelection>()
