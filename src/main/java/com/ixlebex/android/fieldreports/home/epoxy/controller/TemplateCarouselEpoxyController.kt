/*
 * Turns a list of template placeholders into one carousel item model each, in list order. Each
 * model is keyed by the placeholder's uid, so Epoxy can diff items across setData calls. An empty
 * list yields no models, and the repository and listener reach every item unchanged.
 */
package com.ixlebex.android.fieldreports.home.epoxy.controller

import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.home.epoxy.model.TemplateCarouselItemEpoxyModel_
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

class TemplateCarouselEpoxyController(
        private val formRepository: FormRepository,
        private val listener: (FieldReportTypeEntity) -> Unit
) : TypedEpoxyController<List<FieldReportTypePlaceholder>>() {
    override fun buildModels(placeholders: List<FieldReportTypePlaceholder>) {
        placeholders.forEach {
            TemplateCarouselItemEpoxyModel_(it, formRepository, listener)
                    .id(it.uid)
                    .addTo(this)
        }
    }
}
