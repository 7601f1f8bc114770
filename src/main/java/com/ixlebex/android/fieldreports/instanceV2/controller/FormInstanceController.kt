/*
 * Epoxy controller that builds and diffs its models on a background handler. Each entry in the
 * data list adds its own rows and receives its position to use as a model id. Positions holding
 * section title models are pinned as sticky headers.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller

import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.fieldreports.pgfV2.SectionElementTitleModel

class FormInstanceController : TypedEpoxyController<List<BaseFormControllerViewModel>>(
    EpoxyAsyncUtil.getAsyncBackgroundHandler(),
    EpoxyAsyncUtil.getAsyncBackgroundHandler()
) {
    override fun buildModels(data: List<BaseFormControllerViewModel>) = data.forEachIndexed { i, it -> it.modelBuilder(i, this) }

    override fun isStickyHeader(position: Int) = adapter.getModelAtPosition(position) is SectionElementTitleModel
}
