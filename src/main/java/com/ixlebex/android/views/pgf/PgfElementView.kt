package com.ixlebex.android.views.pgf

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ixlebex.android.R
import com.ixlebex.android.fieldreports.pgf.CellViewModel
import com.ixlebex.android.views.QuestionWithErrorLayout

open class PgfElementView<in ViewModelType> : QuestionWithErrorLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(context, attrs, attributeSetId)

    // this requires that the view being bound to comes from a data binding layout
    open fun bind(vm: ViewModelType) {
        // The !! turns a missing binding into an immediate crash.
        DataBindingUtil.bind<ViewDataBinding>(this)!!.apply {
            // setVariable takes the generated variable id 3. The layout must declare a variable
            // with that id for the view model to reach it.
            setVariable(3, vm)
        }
    }

    /**
     * Takes a TextView and formats the text set by its view model to change the color of the asterisk mark if
     * it is a required field.
     */
    protected fun setRequiredTextColorSpan(textView: TextView, vm: CellViewModel) {
        // Colors only the last character of the formatted label. Example: "Depth *" has length 7,
        // so the span is 6..7. Non-required fields keep their current text.
        if (vm.layoutElementJson.isRequired) {
            val spannable = SpannableString(vm.formattedLabel())
            spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_500)),
                    vm.formattedLabel().length - 1,
                    vm.formattedLabel().length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }
}
