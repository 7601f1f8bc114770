/*
 * Renders a presets cell as a row of buttons. Each bind clears the buttons container and inflates
 * one preset button layout for each PresetViewModel that the cell's view model returns. Data
 * binding then hands each model to its button. The container is looked up by id on every access,
 * so it must be present in the layout before bind runs.
 */
package com.ixlebex.android.views.pgf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ixlebex.android.R
import com.ixlebex.android.fieldreports.pgf.PresetViewModel
import com.ixlebex.android.fieldreports.pgf.PresetsCellViewModel

class PgfPresetsCellView : PgfElementView<PresetsCellViewModel> {

    private val buttons: ViewGroup
        get() = findViewById(R.id.buttons)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(context, attrs, attributeSetId)

    override fun bind(vm: PresetsCellViewModel) {
        super.bind(vm)

        // Clearing first stops a rebind from stacking the new model's buttons after the buttons of
        // the previous model.
        buttons.removeAllViews()

        vm.buttons().forEach {
            buttons.addView(createButtonView(it))
        }
    }

    private fun createButtonView(buttonViewModel: PresetViewModel): View {
        // The button is inflated without a parent, so it gets the container's default layout
        // params when addView attaches it. If binding returns null, the model is silently not set.
        return LayoutInflater.from(context).inflate(R.layout.pgf_preset_button, null, false).apply {
            // Variable id 3 is the generated binding id of the preset button's view model
            DataBindingUtil.bind<ViewDataBinding>(this)?.setVariable(3, buttonViewModel)
        }
    }
}
