/*
 * Records a recently closed form template by uid, with an optional name and type.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormTemplateUid

data class RecentlyClosedFormTemplate(val formTemplateUid: FormTemplateUid, val formTemplateName: String?, val formTemplateType: FormTemplateType?)
