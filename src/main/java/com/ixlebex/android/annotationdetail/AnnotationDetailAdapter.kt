/*
 * Shows an annotation's details as RecyclerView rows, choosing each row's layout from the ListItem
 * subtype and then binding it. Row kinds are icon-text rows (enabled or disabled), a nested photo
 * grid that opens a photo detail screen, a link row that loads a sheet thumbnail and emits its
 * target when tapped, and a pluralized count row. setItems replaces the whole list.
 * getItemViewType returns a layout id that onCreateViewHolder inflates directly. Thumbnail
 * subscriptions are tracked on each holder and in a shared CompositeDisposable, which is disposed
 * when the adapter is detached from its RecyclerView.
 */
package com.ixlebex.android.annotationdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.activities.PhotoGroupPhotoDetailActivity
import com.ixlebex.android.adapters.PhotosAdapter
import com.ixlebex.android.adapters.sidedrawer.IconWithTextItem
import com.ixlebex.android.adapters.sidedrawer.InactiveIconWithTextItem
import com.ixlebex.android.components.interfaces.Linkable
import com.ixlebex.android.databinding.IconWithTextItemBinding
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.genericviews.AutoSpanGridLayoutManager
import com.ixlebex.android.genericviews.PicassoView
import com.ixlebex.android.listitem.IconWithLinkItem
import com.ixlebex.android.listitem.IconWithPhotosItem
import com.ixlebex.android.listitem.ListItem
import com.ixlebex.android.listitem.MultiSelectItem
import com.ixlebex.android.listitem.NoOpListItemClickVisitor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class AnnotationDetailAdapter : RecyclerView.Adapter<AnnotationDetailAdapter.ViewHolder>() {
  internal var items: List<ListItem> = mutableListOf()
  /**
   * Receives the linked target when a link row's jump text is tapped. As a PublishSubject, it
   * gives subscribers of linkClickObservable only the taps made after they subscribe.
   */
  private val linkClickSubject = PublishSubject.create<Linkable>()
  /**
   * Passed to IconWithTextItem.accept when an enabled icon-text row is tapped.
   */
  private val clickVisitor = NoOpListItemClickVisitor()

  /**
   * Holds the live thumbnail loads of link rows. After dispose in onDetachedFromRecyclerView,
   * RxJava disposes anything added later at once.
   */
  private val disposables = CompositeDisposable()

  val linkClickObservable: Observable<Linkable>
    get() = linkClickSubject

  override fun getItemCount() = items.size

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewLayoutId: Int
  ): AnnotationDetailAdapter.ViewHolder {
    // The view type from getItemViewType is a layout resource id, so it is inflated as is. A new
    // holder has no thumbnail subscription.
    val view = LayoutInflater.from(parent.context).inflate(viewLayoutId, parent, false)
    return ViewHolder(view, null)
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    // Cancels pending thumbnail loads so they don't write into views of a detached list.
    disposables.dispose()
  }

  override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
    val item = items[position]

    // InactiveIconWithTextItem is an IconWithTextItem, so it must be tested first. Otherwise
    // inactive rows would be bound as enabled, clickable rows. Items of no listed type are left
    // unbound.
    when {
      item is InactiveIconWithTextItem -> bindInactiveIconWithTextItem(viewHolder, item)
      item is IconWithTextItem -> bindIconWithTextItem(viewHolder, item)
      item is IconWithPhotosItem -> bindIconWithPhotosItem(viewHolder, item)
      item is IconWithLinkItem -> bindIconWithLinkItem(viewHolder, item)
      item is MultiSelectItem -> bindMultiSelectItem(viewHolder, item)
    }

  }

  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    return when (item) {
      is InactiveIconWithTextItem -> INACTIVE_ICON_WITH_TEXT_ITEM
      is IconWithTextItem -> ICON_WITH_TEXT_ITEM
      is IconWithPhotosItem -> ICON_WITH_PHOTOS_ITEM
      is IconWithLinkItem -> ICON_WITH_LINK_ITEM
      is MultiSelectItem -> MULTI_SELECT_ITEM
      else -> -1
    }
  }

  fun setItems(items: List<ListItem>) {
    this.items = items
    notifyDataSetChanged()
  }

  /**
   * linkImageDisposable keeps this holder's current thumbnail load, so a later bind of the
   * recycled holder can cancel it.
   */
  inner class ViewHolder(itemView: View, var linkImageDisposable: Disposable?) :
    RecyclerView.ViewHolder(itemView)

  private fun bindInactiveIconWithTextItem(holder: ViewHolder, item: IconWithTextItem) {
    val binding: IconWithTextItemBinding? = DataBindingUtil.bind(holder.itemView)
    binding?.vm = item
    holder.itemView.isEnabled = false
  }

  private fun bindIconWithTextItem(holder: ViewHolder, item: IconWithTextItem) {
    val binding: IconWithTextItemBinding? = DataBindingUtil.bind(holder.itemView)
    binding?.vm = item

    // Both icon-text kinds share one layout and so share recycled holders. The enabled state must
    // be reset here, or a holder last used by an inactive row would stay disabled.
    holder.itemView.isEnabled = true
    holder.itemView.setOnClickListener { item.accept(clickVisitor) }
  }

  private fun bindIconWithPhotosItem(holder: ViewHolder, item: IconWithPhotosItem) {
    val photos = item.photos
    val emptyView: View = holder.itemView.findViewById(R.id.empty_view)
    val photoRecyclerView: RecyclerView = holder.itemView.findViewById(R.id.photo_recycler_view)
    // An empty photo list shows only the empty view. The grid is hidden and keeps whatever adapter
    // it had.
    if (photos.isEmpty()) {
      emptyView.visibility = View.VISIBLE
      photoRecyclerView.visibility = View.GONE
    } else {
      emptyView.visibility = View.GONE
      photoRecyclerView.visibility = View.VISIBLE
      val context = photoRecyclerView.context
      val photoSize = photoRecyclerView.resources
          .getDimension(R.dimen.photo_thumbnail_size).toInt()
      photoRecyclerView.layoutManager = AutoSpanGridLayoutManager(context, 2, photoSize)
      val previewContext = holder.itemView.context
      // A new PhotosAdapter is built on every bind of this row. Tapping a photo opens its detail
      // screen with the project, sheet and annotation uids of the item.
      val adapter = PhotosAdapter.newNonAddableInstance(ProjectMode.IXLEBEX, previewContext)
      adapter.setClickListener(object : PhotosAdapter.PhotoClickListener {
        override fun onPhotoClicked(photo: Photo) {
          val intent = PhotoGroupPhotoDetailActivity.getLaunchIntent(previewContext,
              item.projectUid, item.sheetUid, item.annotationUid, photo.uid)
          previewContext.startActivity(intent)
        }
      })
      adapter.setData(photos)
      photoRecyclerView.adapter = adapter
    }
  }

  private fun bindIconWithLinkItem(holder: ViewHolder, item: IconWithLinkItem) {
    // CompositeDisposable.remove also disposes, so a load started for the holder's previous link
    // can't set its file into this reused view.
    if (holder.linkImageDisposable != null) {
      disposables.remove(holder.linkImageDisposable!!)
    }
    val view = holder.itemView
    val context = view.context
    val linkImage: PicassoView = view.findViewById(R.id.link_image)
    val jumpToText: TextView = view.findViewById(R.id.jump_to_text)
    val link = item.link

    val linkedTo = link.getLinkedTo(context)

    // With no resolvable target, the row shows an error text, which differs for the "rfi2" mode.
    // The click listener is cleared so a listener left from a recycled row can't fire.
    if (linkedTo == null) {
      linkImage.visibility = View.GONE

      val stringText =
          if (link.mode == "rfi2")
            R.string.annotation_detail_rfi_v2_visibility_error
          else
            R.string.link_error
      jumpToText.setText(stringText)
      jumpToText.setOnClickListener(null)
      return
    }

    val linkImageSubject = linkedTo
    if (linkImageSubject is Sheet) {
      val observable = ResourceFetcher(context).getFile(linkImageSubject.getThumbResourceFetcherArgs(context))
      // Clearing the image on subscribe keeps the previous row's thumbnail from showing while the
      // new file loads. Load errors are only logged, and the image stays cleared.
      holder.linkImageDisposable = observable.doOnSubscribe({
        linkImage.clear()
      }).subscribe(
          { file -> linkImage.setFile(file) },
          { error -> Timber.e(error) }
      )
      disposables.add(holder.linkImageDisposable!!)
      linkImage.visibility = View.VISIBLE
    } else {
      linkImage.visibility = View.GONE
    }

    jumpToText.setText(linkedTo.getJumpToStringResId())
    // Emits the target resolved at bind time, not one looked up again at tap time.
    jumpToText.setOnClickListener { view -> linkClickSubject.onNext(linkedTo) }
  }

  /**
   * quantity is used twice: to pick the plural form and as the format argument. For example, a
   * quantity of 3 picks the form for 3 and fills its number with 3.
   */
  private fun bindMultiSelectItem(holder: ViewHolder, item: MultiSelectItem) {
    (holder.itemView as TextView)
        .setText(holder.itemView.resources
            .getQuantityString(item.textRes, item.quantity, item.quantity))
  }

  companion object {

    // View types are the layout resource ids inflated in onCreateViewHolder.
    private val INACTIVE_ICON_WITH_TEXT_ITEM = R.layout.icon_with_text_item
    /**
     * Same layout as the inactive row, so both kinds share view holders. Their bind methods set
     * isEnabled every time to tell them apart.
     */
    private val ICON_WITH_TEXT_ITEM = INACTIVE_ICON_WITH_TEXT_ITEM
    private val ICON_WITH_PHOTOS_ITEM = R.layout.icon_with_photos_item
    private val ICON_WITH_LINK_ITEM = R.layout.icon_with_link_item
    private val MULTI_SELECT_ITEM = R.layout.multi_select_item
  }
}
