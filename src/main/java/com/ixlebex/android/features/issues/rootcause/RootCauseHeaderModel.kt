/*
 * Epoxy model that inflates root_cause_header and shows one category title in the holder's header
 * TextView.
 */
package com.ixlebex.android.features.issues.rootcause

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.root_cause_header)
abstract class RootCauseHeaderModel(@EpoxyAttribute var categoryTitle : String ) :
        EpoxyModelWithHolder<RootCauseHeaderModel.Holder>() {

    /**
     * Runs on every bind, so a recycled header view always shows this model's title.
     */
    override fun bind(holder: Holder) {
        holder.headerName.text = categoryTitle
    }

    class Holder : KotlinEpoxyHolder() {
        val headerName : TextView by bind(R.id.headerTextView)
    }
}
