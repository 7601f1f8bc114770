/*
 * Shows a flat list of BIMListItem rows of four kinds (header, annotation, category and property),
 * with changes between lists worked out by BIMListItemDiff. Each item's layoutId serves as its
 * view type. onCreateViewHolder inflates that layout and picks the matching ViewHolder subclass,
 * and onBindViewHolder casts the item to the type that holder expects. All holders share the
 * adapter's single relay and push BIMPropertyAction values on clicks: focus on a category or
 * annotation, view a target in 3D, or pop. Callers subscribe to bimEventsObservable to receive
 * these actions.
 */
package com.ixlebex.android.bim.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.bim.R
import com.ixlebex.android.bim.annotations.BIMListItem
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius.BIMPropertyAction
import com.ixlebex.android.bim.databinding.BimCategoryItemBinding
import com.ixlebex.android.bim.databinding.BimObjectItemBinding
import com.ixlebex.android.bim.databinding.BimPropertiesHeaderItemBinding
import com.ixlebex.android.bim.databinding.BimPropertyItemBinding

class BIMPropertiesAdapter : ListAdapter<BIMListItem, BIMPropertiesAdapter.ViewHolder<BIMListItem>>(BIMListItemDiff) {

    /**
     * A PublishRelay replays nothing, so subscribers only see actions emitted after they
     * subscribe. As a relay, it never ends with an error or a completion.
     */
    internal val bimEventsObservable = PublishRelay.create<BIMPropertyAction>()
    override fun getItemViewType(position: Int): Int {
        // The layout resource id is the view type. It must be one of the four layouts handled in
        // onCreateViewHolder, or creation throws IllegalStateException.
        return getItem(position).layoutId
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<BIMListItem> {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
            .run {
                when (viewType) {
                    R.layout.bim_properties_header_item -> ViewHolder.Header(bimEventsObservable, BimPropertiesHeaderItemBinding.bind(this))
                    R.layout.bim_object_item -> ViewHolder.Annotation(bimEventsObservable, BimObjectItemBinding.bind(this))
                    R.layout.bim_category_item -> {
                        val binding = BimCategoryItemBinding.bind(this)
                        // This branch returns straight from the function. The other branches reach
                        // the same cast after the when, so the result is the same.
                        return ViewHolder.Category(bimEventsObservable, binding) as ViewHolder<BIMListItem>
                    }
                    R.layout.bim_property_item -> ViewHolder.Property(bimEventsObservable, BimPropertyItemBinding.bind(this))
                    else -> throw IllegalStateException("Unsupported view type: $viewType")
                } as ViewHolder<BIMListItem>
            }

    }

    override fun onBindViewHolder(holder: ViewHolder<BIMListItem>, position: Int) {
        val listItem = getItem(position)
        // Widened to ViewHolder<*> so the when can smart-cast to each subclass. If an item's class
        // does not match the holder made for its layoutId, the cast throws ClassCastException.
        when (val typedHolder: ViewHolder<*> = holder) {
            is ViewHolder.Annotation -> typedHolder.bind(listItem as BIMListItem.Annotation)
            is ViewHolder.Property -> typedHolder.bind(listItem as BIMListItem.Property)
            is ViewHolder.Category -> typedHolder.bind(listItem as BIMListItem.Category)
            is ViewHolder.Header -> typedHolder.bind(listItem as BIMListItem.HeaderButton)
        }
    }

    sealed class ViewHolder<I : BIMListItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: I)

        class Property(
            val bimEventsObservable: PublishRelay<BIMPropertyAction>,
            val binding: BimPropertyItemBinding
        ) : ViewHolder<BIMListItem.Property>(binding.root) {

            // Shows text only and sets no click listener.
            override fun bind(item: BIMListItem.Property) {
                binding.propertyName.text = item.property.name
                binding.propertyValue.text = item.property.value
            }
        }

        class Category(
            val bimEventsObservable: PublishRelay<BIMPropertyAction>,
            val binding: BimCategoryItemBinding
        ) : ViewHolder<BIMListItem.Category>(binding.root) {

            override fun bind(item: BIMListItem.Category) {
                // The listener is replaced on every bind, so a recycled row emits the category it
                // is showing now, not the one it showed before.
                binding.root.setOnClickListener { bimEventsObservable.accept(BIMPropertyAction.FocusOnCategory(item.category)) }
                binding.categoryIcon.setImageResource(item.category.icon)
                binding.categoryName.text = item.category.name
                // Shows the number of properties in the category, for example "3" for three
                // properties.
                binding.categoryCount.text = item.category.properties.size.toString()
            }
        }

        class Header(
            val bimEventsObservable: PublishRelay<BIMPropertyAction>,
            val binding: BimPropertiesHeaderItemBinding
        ) : ViewHolder<BIMListItem.HeaderButton>(binding.root) {

            override fun bind(item: BIMListItem.HeaderButton) {
                binding.headerTitle.text = item.header(itemView.resources)
                // A null button title hides the 3D button. Any other title shows the button with
                // that text and a click handler.
                item.buttonTitle(itemView.resources)?.let {
                    binding.viewIn3d.isVisible = true
                    binding.viewIn3d.text = it
                    binding.viewIn3d.setOnClickListener {
                        // The button can be visible while the target is null, and a click then
                        // emits nothing.
                        item.target?.let { target -> bimEventsObservable.accept(BIMPropertyAction.ViewIn3d(target)) }
                    }
                } ?: run {
                    binding.viewIn3d.isVisible = false
                }
                // The header icon emits Pop on every click, whatever the item holds.
                binding.headerIcon.setOnClickListener { bimEventsObservable.accept(BIMPropertyAction.Pop) }

            }
        }

        class Annotation(
            val bimEventsObservable: PublishRelay<BIMPropertyAction>,
            val binding: BimObjectItemBinding
        ) : ViewHolder<BIMListItem.Annotation>(binding.root) {

            override fun bind(item: BIMListItem.Annotation) {
                binding.objectName.text = item.annotation.nameWithoutId
                binding.objectRevitId.text = item.annotation.revitId
                // Rebound on each bind so that recycled rows report the annotation they are
                // showing now.
                binding.root.setOnClickListener { bimEventsObservable.accept(BIMPropertyAction.FocusOnAnnotation(item.annotation)) }
            }
        }
    }
}
