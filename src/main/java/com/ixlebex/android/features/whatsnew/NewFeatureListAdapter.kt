/*
 * Shows ContentfulFeature items as RecyclerView rows, using the new_feature_list_row layout and
 * its view binding. Each bind writes four text fields and hooks the row's card so a tap pushes
 * that item into a subject, which callers see only as the read-only onClick stream.
 */
package com.ixlebex.android.features.whatsnew

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.ixlebex.android.R
import com.ixlebex.android.adapters.ListRecyclerAdapter
import com.ixlebex.android.databinding.NewFeatureListRowBinding
import com.ixlebex.android.features.whatsnew.contentful.ContentfulFeature

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class NewFeatureListAdapter(context: Context) :
    ListRecyclerAdapter<ContentfulFeature, NewFeatureListAdapter.NewFeatureViewHolder>(context) {

    /**
     * PublishSubject replays nothing, so subscribers to onClick get only the taps made after they
     * subscribe.
     */
    private val newFeatureSubject = PublishSubject.create<ContentfulFeature>()
    val onClick: Observable<ContentfulFeature> = newFeatureSubject

    /**
     * The row id comes from the title alone; the other fields play no part in it.
     */
    override fun getUniqueItemRowId(item: ContentfulFeature): Long = getLongId(item.title)

    override fun createItemViewHolder(parent: ViewGroup): NewFeatureViewHolder =
        NewFeatureViewHolder(layoutInflater.inflate(R.layout.new_feature_list_row, parent, false))

    override fun bindItemViewHolder(holder: NewFeatureViewHolder, item: ContentfulFeature) {
        // Bind viewholder attributes with data
        holder.title.text = item.title
        holder.detail.text = item.detail
        holder.featureType.text = item.featureType
        holder.introducedInVersion.text = item.introducedInVersion

        // The listener is replaced on every bind, so a recycled row emits the item it shows now,
        // not an earlier one.
        holder.clickTarget.setOnClickListener {
            newFeatureSubject.onNext(item)
        }
    }

    class NewFeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once, when the holder is built; the lazy properties below just
         * keep its views after first use.
         */
        val binding = NewFeatureListRowBinding.bind(itemView)
        val title: TextView by lazy { binding.textViewTitle }
        val detail: TextView by lazy { binding.textViewDetail }
        val featureType: TextView by lazy { binding.textViewFeatureType }
        val introducedInVersion: TextView by lazy { binding.textViewIntroducedInVersion }
        val clickTarget: CardView by lazy { binding.clickTarget }
    }
}
