/*
 * Renders a list of BIMListItem rows as header, property, category or annotation views in a
 * RecyclerView, and sends row taps to one shared PublishRelay. Each item's layoutId is its view
 * type. onCreateViewHolder turns that layout id back into a binding and a matching holder, and
 * onBindViewHolder casts the item to that holder's type before calling bind. Every holder gets the
 * adapter's single relay, so one subscriber receives Pop, CopyToClipboard, FocusOnCategory and
 * FocusOnAnnotation actions from every row.
 */
package com.ixlebex.android.lmv.bim

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.bim.properties.PDBPropertyType
import com.ixlebex.android.core.extensions.ifNullOrEmpty
import com.ixlebex.android.lmv.R
import com.ixlebex.android.lmv.bim.BIMListItem.HeaderButton
import com.ixlebex.android.lmv.bim.BIMPropertiesMobius.BIMPropertyAction
import com.ixlebex.android.lmv.bim.BIMPropertiesMobius.BIMPropertyAction.CopyToClipboard
import com.ixlebex.android.lmv.bim.BIMPropertiesMobius.BIMPropertyAction.FocusOnCategory
import com.ixlebex.android.lmv.databinding.BimCategoryItemLmvBinding
import com.ixlebex.android.lmv.databinding.BimObjectItemLmvBinding
import com.ixlebex.android.lmv.databinding.BimPropertiesHeaderItemLmvBinding
import com.ixlebex.android.lmv.databinding.BimPropertyItemLmvBinding
import timber.log.Timber

internal class BIMPropertiesAdapter : ListAdapter<BIMListItem, BIMPropertiesAdapter.ViewHolder<BIMListItem>>(BIMListItemDiff) {
  /**
   * The private constructor means only the nested holders can extend this class. The out variance
   * lets any of them be returned as ViewHolder<BIMListItem> from onCreateViewHolder.
   */
  abstract class ViewHolder<out I : BIMListItem> private constructor(
    itemView: View
  ) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: @UnsafeVariance I)

    class Header(
      val bimEventsObservable: PublishRelay<BIMPropertyAction>,
      val binding: BimPropertiesHeaderItemLmvBinding
    ) : ViewHolder<HeaderButton>(binding.root) {
      override fun bind(item: HeaderButton) {
        // Header and back-button titles are functions of Resources, so they are resolved against
        // the current resources at each bind.
        binding.headerTitle.text = item.header.invoke(itemView.resources)
        binding.backButton.text = item.backButtonTitle.invoke(itemView.resources)
        // The icon and the back button both emit Pop, and each bind sets them up again for the
        // item it shows.
        binding.headerIcon.setOnClickListener {
          Timber.d("Popping and locking!")
          bimEventsObservable.accept(BIMPropertyAction.Pop)
        }
        binding.backButton.setOnClickListener {
          Timber.d("Popping and locking!")
          bimEventsObservable.accept(BIMPropertyAction.Pop)
        }

        // The first level hides both navigation controls and gives the title a start margin from a
        // dimension resource; deeper levels use a margin of 0.
        binding.backButton.isVisible = !item.isFirstLevel
        binding.headerIcon.isVisible = !item.isFirstLevel
        binding.headerTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
          marginStart = if (item.isFirstLevel) {
            itemView.resources.getDimension(R.dimen.lmv_info_popover_header_title_margin)
              .toInt()
          } else 0
        }
      }
    }

    class Property(
      val bimEventsObservable: PublishRelay<BIMPropertyAction>,
      val binding: BimPropertyItemLmvBinding
    ) : ViewHolder<BIMListItem.Property>(binding.root) {
      override fun bind(item: BIMListItem.Property) {
        binding.propertyName.text = item.property.name
        binding.propertyValue.apply {
          text = formatPropertyValueText(item.property.value, item.property.type)
          // The long press copies the text as shown, so a boolean property copies the localized
          // yes/no string rather than the raw number.
          setOnLongClickListener {
            bimEventsObservable.accept(CopyToClipboard(text.toString()))
            true
          }
        }
      }

      /**
       * Only BOOLEAN values are rewritten: "0" becomes R.string.no and any other integer, such as
       * "1", becomes R.string.yes. Other types, and type codes that fromInt maps to null, come
       * back unchanged.
       */
      private fun formatPropertyValueText(inputValue: String, type: Int): String {
        var value = inputValue
        PDBPropertyType.fromInt(type)?.let { propertyType ->
          when (propertyType) {
            PDBPropertyType.BOOLEAN -> {
              value = itemView.context.getString(
                  if (value.toInt() == 0) {
                    R.string.no
                  } else {
                    R.string.yes
                  }
              )
            }
            else -> {}
          }
        }

        return value
      }
    }

    class Category(
      val bimEventsObservable: PublishRelay<BIMPropertyAction>,
      val binding: BimCategoryItemLmvBinding
    ) : ViewHolder<BIMListItem.Category>(binding.root) {
      override fun bind(item: BIMListItem.Category) {
        // Tapping a category row emits FocusOnCategory; the count shows the size of that
        // category's properties list.
        binding.root.setOnClickListener {
          bimEventsObservable.accept(FocusOnCategory(item.category))
        }
        binding.categoryIcon.setImageResource(item.category.icon)
        // A null or empty category name is shown as the "other" category string.
        binding.categoryName.text = item.category.name.ifNullOrEmpty(
          itemView.resources.getString(R.string.properties_category_other)
        )
        binding.categoryCount.text = item.category.properties.size.toString()
        // isLastItem is written by onBindViewHolder just before this call, so the last row has no
        // separator.
        binding.separator.isVisible = !item.isLastItem
      }
    }

    class Annotation(
      val bimEventsObservable: PublishRelay<BIMPropertyAction>,
      val binding: BimObjectItemLmvBinding
    ) : ViewHolder<BIMListItem.Annotation>(binding.root) {
      override fun bind(item: BIMListItem.Annotation) {
        // A null or empty name falls back to the "unknown name" string; the Revit id is shown as
        // given.
        binding.objectName.text = item.annotation.nameWithoutId.ifNullOrEmpty(
          itemView.resources.getString(R.string.properties_name_unknown)
        )
        binding.objectRevitId.text = item.annotation.revitId

        itemView.setOnClickListener {
          bimEventsObservable.accept(BIMPropertyAction.FocusOnAnnotation(item.annotation))
        }
      }
    }
  }

  /**
   * PublishRelay only delivers to subscribers present when a value is accepted, and it never
   * terminates, so actions emitted before anyone subscribes are lost.
   */
  internal val bimEventsObservable: PublishRelay<BIMPropertyAction> = PublishRelay.create()

  override fun getItemViewType(position: Int): Int {
    // Using the layout resource id as the view type lets onCreateViewHolder switch directly on
    // R.layout values.
    return getItem(position).layoutId
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<BIMListItem> {
    return when (viewType) {
      R.layout.bim_properties_header_item_lmv -> {
        val binding = BimPropertiesHeaderItemLmvBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        ViewHolder.Header(bimEventsObservable, binding)
      }
      R.layout.bim_object_item_lmv -> {
        val binding = BimObjectItemLmvBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        ViewHolder.Annotation(bimEventsObservable, binding)
      }
      R.layout.bim_category_item_lmv -> {
        val binding = BimCategoryItemLmvBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        ViewHolder.Category(bimEventsObservable, binding)
      }
      R.layout.bim_property_item_lmv -> {
        val binding = BimPropertyItemLmvBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        ViewHolder.Property(bimEventsObservable, binding)
      }
      else -> error("Unsupported view type: $viewType")
    }
  }

  override fun onBindViewHolder(holder: ViewHolder<BIMListItem>, position: Int) {
    val item = getItem(position)

    // The casts hold because this position's layoutId chose the holder class in
    // onCreateViewHolder.
    when (holder) {
      is ViewHolder.Header -> {
        holder.bind(item as HeaderButton)
      }
      is ViewHolder.Property -> {
        holder.bind(item as BIMListItem.Property)
      }
      is ViewHolder.Category -> {
        (item as BIMListItem.Category).isLastItem = position == itemCount - 1
        holder.bind(item)
      }
      is ViewHolder.Annotation -> {
        holder.bind(item as BIMListItem.Annotation)
      }
    }
  }
}
