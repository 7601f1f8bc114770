/*
 * Shows a fixed list of reference sections, one row per section, each with a title, an optional
 * add button, a placeholder and a nested list that uses the section's own adapter. Each row holder
 * keeps its own disposables, and these are cleared at the start of every bind. This way, a
 * recycled holder only reacts to the addEnabled and showPlaceholder streams of the section it is
 * bound to now. Callers reveal a section's placeholder through showPlaceHolder, which pushes data
 * into that section's relay. The bound row then fills in the text and the click action and shows
 * the placeholder.
 */
package com.ixlebex.android.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.components.references.ReferenceSectionType
import com.ixlebex.android.core.adapters.PlaceHolderData
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.domain.projects.ProjectMode
import io.reactivex.disposables.CompositeDisposable

class ReferencesAdapter(
    val sections: List<ReferenceSectionType>,
    val projectMode: ProjectMode
) : RecyclerView.Adapter<ReferencesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.references_adapter_reference_section, parent, false)

        return ViewHolder(itemView)
    }

    override fun getItemCount() = sections.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Must run first: without it, a recycled holder would keep updating its views from the
        // previous section's subscriptions.
        holder.disposables.clear()
        val section = sections[position]
        // The provider, called with the project mode, takes precedence; titleRes is used when
        // there is no provider or it returns null.
        holder.title.setText(section.titleProvider?.invoke(projectMode) ?: section.titleRes)

        bindAdd(holder, section)
        bindPlaceHolder(holder, section)

        // The cast assumes the inflated layout gives this RecyclerView a LinearLayoutManager and
        // throws if it has another manager or none.
        holder.recyclerView.adapter = section.adapter
        (holder.recyclerView.layoutManager as LinearLayoutManager).orientation =
                if (section.isHorizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL
    }

    private fun bindPlaceHolder(holder: ViewHolder, referenceSectionType: ReferenceSectionType) {
        // Reset to hidden on every bind, so the placeholder only appears if the relay emits while
        // this holder is subscribed.
        holder.linearLayout.visibility = View.GONE
        holder.disposables += referenceSectionType.showPlaceholder.subscribe { data ->
            // Only showPlaceHolder below feeds this relay, always with PlaceHolderData.
            val placeHolderData = data as PlaceHolderData
            val linearLayout = holder.linearLayout
            linearLayout.findViewById<TextView>(R.id.placeholder_text).text = placeHolderData.placeHolderText
            linearLayout.setOnClickListener { placeHolderData.onClick() }
            linearLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside sections; the placeholder only
     * becomes visible if a bound holder is subscribed to that section.
     */
    fun showPlaceHolder(position: Int, placeHolderData: PlaceHolderData) = sections[position].showPlaceholder.accept(placeHolderData)

    private fun bindAdd(holder: ViewHolder, referenceSectionType: ReferenceSectionType) {
        // addClick is optional, so a click does nothing for sections without it.
        holder.add.setOnClickListener { referenceSectionType.addClick?.invoke() }
        // Hidden by default; from then on, each addEnabled value decides whether the button is
        // visible.
        holder.add.visibility = View.GONE
        holder.disposables += referenceSectionType.addEnabled.subscribe { enabled ->
            holder.add.visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.referenceSectionTitle)
        val add: View = itemView.findViewById(R.id.referenceAdd)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.referencesRecyclerView)
        val linearLayout: LinearLayout = itemView.findViewById(R.id.referencePlaceholderView)

        val disposables = CompositeDisposable()
    }
}
