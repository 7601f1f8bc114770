package com.ixlebex.alloy.widget

import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * The model that Epoxy's annotation processor generates from [AlloyDividerVerticalLightModel]
 * (@EpoxyModelClass); the build runs no annotation processing, so it is kept here. Like the
 * generated one, it checks on bind that the model was not changed after it was added, and its id
 * setters return the concrete model so calls can be chained.
 */
open class AlloyDividerVerticalLightModel_ : AlloyDividerVerticalLightModel(), GeneratedModel<Any> {

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: Any, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(objectToBind: Any, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun id(id: Long): AlloyDividerVerticalLightModel_ = apply { super.id(id) }

    override fun id(vararg ids: Number?): AlloyDividerVerticalLightModel_ = apply { super.id(*ids) }

    override fun id(key: CharSequence?): AlloyDividerVerticalLightModel_ = apply { super.id(key) }
}
