/*
 * Turns a count and a template uid into a Pair keyed by the template uid.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormTemplateUid

internal object VisibleFormCountPairMapper : Function2<Long, FormTemplateUid, Pair<FormTemplateUid, Long>> {
    /**
     * The order is swapped: count 5 with template t yields t to 5.
     */
    override fun invoke(count: Long, formTemplateUid: FormTemplateUid): Pair<FormTemplateUid, Long> = formTemplateUid to count
}
