/*
 * View holder for a sort or filter option row with an icon, a label and a radio button. Callers
 * pass drawable and string resource ids to bind rather than ready objects.
 */
package com.ixlebex.android.features.submittals.log

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

class SubmittalsSortFilterHolder : KotlinEpoxyHolder() {
    val containerLayout by bind<ViewGroup>(R.id.containerLayout)

    val imageView by bind<ImageView>(R.id.imageView)

    val textView by bind<TextView>(R.id.textView)

    val radioButton by bind<RadioButton>(R.id.radioButton)

    /**
     * All three views are set on every call, and a false isSelected unchecks the button, so a
     * reused holder keeps no earlier selection.
     */
    fun bind(@DrawableRes icon: Int, @StringRes label: Int, isSelected: Boolean) {
        imageView.setImageResource(icon)
        textView.setText(label)
        radioButton.isChecked = isSelected
    }
}
