/*
 * Shows a list of template placeholders nested inside one outer row. preBind creates or reuses a
 * TemplateCarouselEpoxyController on the holder's recycler view. bind then passes the current
 * placeholders to that controller. The holder stores both the controller and the model that
 * created it, so later binds can check whether the controller can be kept.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormsTemplateCarouselBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.home.epoxy.controller.TemplateCarouselEpoxyController
import com.ixlebex.android.fieldreports.view.AdjustableMaxHeightEpoxyRecyclerView
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

@EpoxyModelClass
abstract class TemplateCarouselEpoxyModel(
    var placeholders: List<FieldReportTypePlaceholder>,
    var formRepository: FormRepository,
    var listener: (FieldReportTypeEntity) -> Unit
) : EpoxyModelWithHolder<TemplateCarouselEpoxyModel.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.forms_template_carousel

    override fun preBind(holder: Holder, previouslyBoundModel: EpoxyModel<*>?) {
        // The binding is rebuilt from the holder's view before recyclerView is read below.
        holder.binding = FormsTemplateCarouselBinding.bind(holder.view)

        // The nested controller is reused across binds until the repository or listener changes
        val owner = holder.controllerModel
        // These are identity checks, so a listener lambda recreated on every build counts as
        // changed and forces a new controller. On the first bind, controller and owner are both
        // null, so a controller is always created.
        if (holder.templateCarouselController == null ||
            owner?.formRepository !== formRepository || owner?.listener !== listener
        ) {
            // The wrapper captures this model's listener. Reuse only happens when the listener is
            // the same instance, so clicks always reach the current listener.
            TemplateCarouselEpoxyController(formRepository) { listener.invoke(it) }
                .also { controller ->
                    holder.recyclerView.setController(controller)
                    holder.templateCarouselController = controller
                    // Later preBinds compare their repository and listener against this model's.
                    holder.controllerModel = this@TemplateCarouselEpoxyModel
                }
        }
    }

    override fun bind(holder: Holder) {
        // This runs on every bind, including when the controller was reused, so the nested list
        // always shows this model's placeholders.
        holder.templateCarouselController?.setData(placeholders)
    }

    class Holder : KotlinEpoxyVBHolder<FormsTemplateCarouselBinding>() {
        val recyclerView: AdjustableMaxHeightEpoxyRecyclerView by bind {
            it.recyclerView
        }

        /**
         * This stays null until the first preBind on this holder and is then replaced whenever a
         * model with a different repository or listener binds.
         */
        var templateCarouselController: TemplateCarouselEpoxyController? = null

        /**
         * Holds the model whose repository and listener built the current controller. It is null
         * until the first preBind.
         */
        var controllerModel: TemplateCarouselEpoxyModel? = null
    }
}
