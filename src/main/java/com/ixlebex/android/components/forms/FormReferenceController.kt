/*
 * Renders one FormReferenceModel_ per form and routes each row click to onItemClicked.
 */
package com.ixlebex.android.components.forms

import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.domain.model.FormModel
import javax.inject.Inject

class FormReferenceController @Inject constructor() : TypedEpoxyController<List<FormModel>>() {
    var onItemClicked: ((FormModel) -> Unit)? = null

    override fun buildModels(data: List<FormModel>) {
        data.forEach {
            // onItemClicked is read at click time, so it can be assigned after the models are
            // built; while it is null, clicks are ignored.
            val model = FormReferenceModel_(it) { formModel -> onItemClicked?.invoke(formModel) }
            // The id joins uid and schemaUid, for example "f1"+"s2" gives "f1s2"; a null schemaUid
            // adds nothing.
            model.id(it.uid + (it.schemaUid ?: ""))
            add(model)
        }
    }
}
