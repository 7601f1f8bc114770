package com.ixlebex.android.components.picker.bottomsheetmenu

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.ixlebex.android.components.databinding.BottomSheetMenuBinding
import com.ixlebex.android.components.databinding.LayoutIconWithTitleSubtitleItemBinding
import com.ixlebex.android.core.extensions.setNavigationResult
import com.ixlebex.android.fragments.PGBottomSheet

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A Bottom Sheet containing a list of items with icon, title and optional subtitle.
 *
 * Returns the result to caller once item is selected. There are two ways on how to get result
 * from [BottomSheetMenuFragment]:
 * 1. Through events - build a [Menu] through the [Menu.Builder] class and show it with
 *    [Menu.show]. Use [Menu.events] to get the [Events] object for subscribing to the
 *    [Events.onSelect] observable.
 * 2. Through fragment navigation result - the selected item's key is set as the navigation
 *    result under the menu's key.
 */
class BottomSheetMenuFragment : PGBottomSheet() {

    /**
     * Keys of the fragment arguments bundle.
     */
    private object Args {
        const val TITLE = "title"
        const val ITEMS = "items"
        const val KEY = "key"
        const val RESULT_SOURCE = "resultSource"
    }

    /**
     * For get the result from a component, specify
     * where to get the result:
     * [Navigation] - via navigation result
     * [Event] - via [PublishSubject] event or event emitter
     */
    enum class ResultSource {
        Event,
        Navigation
    }

    /**
     * Use this constructor to utilize using [Menu.Builder] for building
     * an instance of bottom sheet menu.
     *
     * Use [BottomSheetMenuFragmentArgs] if the ResultSource is [Navigation]
     * for creating type-safe arguments.
     */
    class Menu private constructor(val args: Bundle, val tag: String) {

        /**
         * Access the [Events] that was registered with the parent fragment with the same [tag]
         * as this bottom menu. Use this [Events] to register listeners to the [onSelect]
         * observable in order to respond to menu selection events.
         */
        fun events(fragment: Fragment): Events = events(fragment, tag)

        /**
         * Builds and shows the bottom sheet menu.
         */
        fun show(fragment: Fragment) {
            // Each show creates a new fragment under tag in the parent's child manager. The Event
            // path relies on that tag to find its Events.
            BottomSheetMenuFragment().apply {
                arguments = args
            }.show(fragment.childFragmentManager, tag)
        }

        class Builder(
            private val resources: Resources
        ) {
            private val args = Bundle()
            val items: ArrayList<MenuItem> = arrayListOf()

            /**
             * These literal keys must stay equal to the values in Args, because the fragment reads
             * them back through Args.
             */
            fun setKey(key: String) = apply { args.putString("key", key) }
            fun setTitle(title: Int) = apply { args.putString("title", resources.getString(title)) }
            fun setTitle(title: String) = apply { args.putString("title", title) }
            fun resultSource(resultSource: ResultSource) = apply { args.putSerializable("resultSource", resultSource) }
            fun addItem(item: MenuItem) = apply { this.items.add(item) }

            /**
             * Every build call writes into the same Bundle, so Menus built from one Builder share
             * one arguments object.
             */
            fun build(tag: String) = Menu(
                args.apply { putParcelableArray("items", items.toTypedArray()) },
                tag
            )
        }
    }

    /**
     * View holder for a bottom sheet menu item
     */
    class ViewHolder(val binding: LayoutIconWithTitleSubtitleItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * The ViewModel key joins the Events class name, "__" and the tag. Each tag under one parent
     * fragment therefore gets its own Events, and the caller and the sheet get the same instance
     * while the parent's ViewModel store lives. For example, tag "sort" uses the key "<Events
     * class name>__sort".
     */
    companion object {

        /**
         * Access the [Events] that was registered with the given fragment with the supplied
         * [tag]. Use this [Events] to register listeners to the [onSelect] observable in order
         * to respond to menu selection events.
         */
        fun events(fragment: Fragment, tag: String): Events =
            ViewModelProvider(fragment).get(Events::class.java.name + "__" + tag, Events::class.java)
    }


    /**
     * Events class that can be used to listen to BottomSheetMenu's callbacks.
     *
     * Use [events] in [Menu] class to retrieve an instance of this class.
     */
    class Events : ViewModel() {
        /**
         * The click handler does not dismiss the sheet. Selection carries the dialog so a
         * subscriber can act on it.
         */
        data class Selection(val menuFragment: DialogFragment, val key: String)

        /**
         * PublishSubject keeps no history, so a subscriber only sees selections made after it
         * subscribes.
         */
        private val _onSelect: PublishSubject<Selection> = PublishSubject.create()
        val onSelect: Observable<Selection>
            get() = _onSelect

        /**
         * Notify observers of the selection made in the bottom menu.
         */
        fun emitOnSelect(menuFragment: DialogFragment, key: String) {
            _onSelect.onNext(Selection(menuFragment, key))
        }
    }

    /**
     * The suppression is for the restricted setupDialog API. Content is set on the dialog here
     * rather than returned from onCreateView.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val binding = BottomSheetMenuBinding.inflate(LayoutInflater.from(context))
        setContentView(dialog, binding.root)

        binding.titleView.run {
            val title = requireArguments().getString(Args.TITLE)
            // A null or blank title hides the title view.
            visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
            text = title
        }


        binding.bottomSheetMenuRecyclerView.adapter =
            object : RecyclerView.Adapter<ViewHolder>() {

                // If the entry is absent or is not an array of MenuItem, the list is empty instead
                // of failing.
                val items: Array<MenuItem> =
                    requireArguments().getParcelableArray(Args.ITEMS)
                        ?.filterIsInstance<MenuItem>()?.toTypedArray()
                        ?: emptyArray()

                // Without a key from the Builder, results are set under this default navigation
                // key.
                val key =
                    requireArguments().getString(Args.KEY, "BottomSheetMenuPickerResult")

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                    ViewHolder(
                        LayoutIconWithTitleSubtitleItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )

                override fun getItemCount(): Int = items.size

                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    val item = items[position]

                    holder.binding.icon.setImageResource(item.iconRes)
                    ImageViewCompat.setImageTintList(
                        holder.binding.icon,
                        item.iconColorInt?.let { ColorStateList.valueOf(it) }
                    )
                    holder.binding.title.text = item.title
                    holder.binding.subtitle.text = item.subtitle
                    // Null and blank subtitles both hide the subtitle view.
                    holder.binding.subtitle.visibility = item.subtitle
                        ?.let { if (it.isNotBlank()) View.VISIBLE else View.GONE }
                        ?: View.GONE

                    holder.itemView.setOnClickListener {
                        // A missing or unreadable result source falls back to navigation, so menus
                        // built without resultSource still deliver a result.
                        when (requireArguments().getSerializable(Args.RESULT_SOURCE) as? ResultSource) {
                            ResultSource.Navigation, null -> {
                                // return selected result via navigation.
                                this@BottomSheetMenuFragment.setNavigationResult(item.key, key)
                            }

                            // tag!! throws if the sheet was shown without a tag.
                            // requireParentFragment throws unless the sheet was added through a
                            // fragment's child manager, as Menu.show does. The caller must read
                            // Events from that same parent fragment.
                            ResultSource.Event -> {
                                // return selected result via subject.
                                events(
                                    requireParentFragment(),
                                    tag!!
                                ).emitOnSelect(this@BottomSheetMenuFragment, item.key)
                            }
                        }
                    }
                }
            }
    }
}
