/*
 * Binds a sectioned RecyclerView of items linked to a sheet: other sheets, documents, RFIs and a
 * second RFI kind, each group under a string header. Every item row is either an entity row or a
 * "see more" row, chosen by whether the entity field matching the item's linkMode is null.
 * See-more rows hand the tap to the view model's onMorePressed. Entity rows first emit the item on
 * onItemClick, then open the matching screen and log analytics. The second-RFI-kind rows go
 * through two lazily built helpers that need the current user id, so those helpers are only
 * created on the first such tap.
 */
package com.ixlebex.android.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.analytics.RelatedToSheetAnalytics
import com.ixlebex.android.components.documents.DocumentCategoryMap
import com.ixlebex.android.core.extensions.formattedNumberWithLeadingSpaces
import com.ixlebex.android.databinding.RelatedToSheetHeaderBinding
import com.ixlebex.android.databinding.RelatedToSheetItemBinding
import com.ixlebex.android.documents.DocumentOpener
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.features.rfi.RfiDetailActivity
import com.ixlebex.android.features.rfi.data.RfiLabel
import com.ixlebex.android.features.rfiv2.analytics.RfiV2Analytics
import com.ixlebex.android.features.rfiv2.helper.RfiV2IntentHelper
import com.ixlebex.android.features.rfiv2.helper.RfiV2PermissionHelper
import com.ixlebex.android.repository.PGProjectRepository
import com.ixlebex.android.viewmodels.RelatedToSheetViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class RelatedToSheetAdapter(
		analytics: AnalyticsFacade,
		projectUid: String,
		private val adapterContext: Context,
		private val viewModel: RelatedToSheetViewModel
) : SectionRecyclerAdapter<String, RelatedToSheetAdapter.HeaderViewHolder, RelatedToSheetViewModel.RelatedAdapterItem, RelatedToSheetAdapter.ItemViewHolder>(adapterContext) {

	/**
	 * Both analytics objects are taken from the facade once, at construction.
	 */
	private val sheetAnalytics: RelatedToSheetAnalytics = analytics.related
	private val rfiV2Analytics: RfiV2Analytics = analytics.rfiV2

	private val app = IxleBexApp.getApp(adapterContext)
	private val preferences = app.preferences
	/**
	 * A new repository is created for each adapter rather than taken from the app.
	 */
	private val projectRepository: ProjectRepository = PGProjectRepository(app)
	private val userOrGroupAssociationDao = app.pgDatabase.userOrGroupAssociationDao
	private val rfiV2WithStatusDao = app.pgDatabase.rfiV2WithStatusDao
	/**
	 * When the helper is first built on an RFI v2 tap, it receives the user id current at that
	 * moment and keeps that value for the adapter's lifetime.
	 */
	private val rfiV2PermissionHelper by lazy {
		RfiV2PermissionHelper(
				userId,
				projectUid,
				projectRepository,
				userOrGroupAssociationDao,
				AndroidSchedulers.mainThread()
		)
	}
	/**
	 * This helper depends on the permission helper above, so the first access here also builds
	 * that helper.
	 */
	private val rfiV2IntentHelper by lazy {
		RfiV2IntentHelper(
				app,
				userId,
				userOrGroupAssociationDao,
				rfiV2WithStatusDao,
				rfiV2PermissionHelper
		)
	}

	/**
	 * With no current user this yields an empty string rather than null, so the helpers can still
	 * be built.
	 */
	private val userId get() = preferences.currentUserId ?: ""

	/**
	 * Being a PublishSubject, it delivers only taps made after a subscriber attaches. Each tap is
	 * emitted before the adapter starts any navigation.
	 */
	private val onItemClickSubject = PublishSubject.create<RelatedToSheetViewModel.RelatedAdapterItem>()
	val onItemClick: Observable<RelatedToSheetViewModel.RelatedAdapterItem> = onItemClickSubject

	override fun getUniqueHeaderRowId(header: String) = getLongId(header)

	/**
	 * The entity fields are checked in a fixed order and the first non-null one supplies the uid.
	 * For example, an item whose sheet and attachment are null but has an RFI v2 uses that RFI's
	 * uid converted to a string.
	 */
	override fun getUniqueItemRowId(
			item: RelatedToSheetViewModel.RelatedAdapterItem,
			sectionHeaderUniqueId: Long
	): Long {
		// A row with none of these four entities set, such as a "see more" row, reuses its
		// section header's id.
		var index: Long = sectionHeaderUniqueId
		if (item.sheet != null) {
			index = getLongId(item.sheet.uid)
		} else if (item.attachment != null) {
			index = getLongId(item.attachment.uid)
		} else if (item.rfiWithLabel != null) {
			index = getLongId(item.rfiWithLabel.rfi.uid)
		} else if (item.rfiV2WithStatus != null) {
			index = getLongId(item.rfiV2WithStatus.rfiV2Entity.uid.toString())
		}
		return index
	}

	override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
		val binding = RelatedToSheetHeaderBinding.inflate(LayoutInflater.from(adapterContext), parent, false)
		return HeaderViewHolder(binding)
	}

	/**
	 * The header value is the section's string and is shown as-is.
	 */
	override fun bindHeaderViewHolder(holder: HeaderViewHolder, item: String, position: Int) {
		holder.title.text = item
	}

	override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
		val binding = RelatedToSheetItemBinding.inflate(LayoutInflater.from(adapterContext), parent, false)
		return ItemViewHolder(binding)
	}

	override fun bindItemViewHolder(
			holder: ItemViewHolder,
			item: RelatedToSheetViewModel.RelatedAdapterItem,
			position: Int
	) {
		// Each branch calls showMore before setting any text or visibility, because a recycled
		// holder may still be in the other mode. A linkMode other than these four binds nothing
		// and sets no click listener.
		when (item.linkMode) {
			"sheet" -> {
				if (item.sheet == null) {
					// A null sheet in "sheet" mode marks the see-more row for the sheet section.
					showMore(holder, true, item)
					holder.itemView.setOnClickListener { v: View? ->
						viewModel.onMorePressed(RelatedToSheetViewModel.RelatedItemType.SHEET)
						sheetAnalytics.seeMoreClicked(RelatedToSheetViewModel.RelatedItemType.SHEET)
					}
				} else {
					showMore(holder, false, item)
					holder.title.text = item.sheet.name
					holder.subtitle.text = item.sheet.description
					holder.icon.setImageResource(R.drawable.ic_sheet)
					holder.icon.setAlloyTint(AlloyImageView.Tint.GRAY)
					holder.icon.visibility = View.VISIBLE
					// This runs after showMore(false) has made the subtitle visible, and hides it
					// again when the description is empty.
					holder.subtitle.visibility = if (!TextUtils.isEmpty(item.sheet.description)) View.VISIBLE else View.GONE
					holder.itemView.setOnClickListener { v: View? ->
						onItemClickSubject.onNext(item)
						app
								.sheetIntentBuilder
								.sheetUid(item.sheet.uid)
								.start(context)
						sheetAnalytics.relatedItemClicked(RelatedToSheetViewModel.RelatedItemType.SHEET)
					}
				}
			}
			"attachment" -> {
				if (item.attachment == null) {
					showMore(holder, true, item)
					holder.itemView.setOnClickListener { v: View? ->
						viewModel.onMorePressed(RelatedToSheetViewModel.RelatedItemType.DOCUMENT)
						sheetAnalytics.seeMoreClicked(RelatedToSheetViewModel.RelatedItemType.DOCUMENT)
					}
				} else {
					showMore(holder, false, item)
					holder.title.text = item.attachment.name
					holder.subtitle.text = item.attachment.path
					// Both the icon and its tint come from the category looked up by the
					// attachment's file type.
					val category = DocumentCategoryMap.getDocumentCategory(item.attachment.fileType)
					holder.icon.setImageResource(category.icon)
					holder.icon.setAlloyTint(category.tint)
					holder.icon.visibility = View.VISIBLE
					// As with sheets, an empty path hides the subtitle that showMore just showed.
					holder.subtitle.visibility = if (!TextUtils.isEmpty(item.attachment.path)) View.VISIBLE else View.GONE
					holder.itemView.setOnClickListener { v: View? ->
						onItemClickSubject.onNext(item)
						DocumentOpener.openActivity(context, item.attachment)
						sheetAnalytics.relatedItemClicked(RelatedToSheetViewModel.RelatedItemType.DOCUMENT)
					}
				}
			}
			"rfi" -> {
				if (item.rfiWithLabel == null) {
					showMore(holder, true, item)
					holder.itemView.setOnClickListener {
						viewModel.onMorePressed(RelatedToSheetViewModel.RelatedItemType.RFI)
						sheetAnalytics.seeMoreClicked(RelatedToSheetViewModel.RelatedItemType.RFI)
					}
				} else {
					showMore(holder, false, item)
					// The title combines the number string and the title through the rfi_num_title
					// format. The subtitle is the display text for the item's label.
					holder.title.text = context.getString(
							R.string.rfi_num_title,
							RfiLabel.getNumString(context.resources, item.rfiWithLabel.rfi.num),
							item.rfiWithLabel.rfi.title
					)
					holder.subtitle.text = RfiLabel.getDisplayLabel(context, item.rfiWithLabel.label)
					holder.icon.setImageResource(R.drawable.ic_speech_bubble_i)
					holder.icon.setAlloyTint(AlloyImageView.Tint.GRAY)
					holder.icon.visibility = View.VISIBLE
					holder.itemView.setOnClickListener {
						onItemClickSubject.onNext(item)
						context.startActivity(
								RfiDetailActivity.getLaunchIntent(
										context,
										item.rfiWithLabel.rfi.projectUid,
										item.rfiWithLabel.rfi.uid
								)
						)
						sheetAnalytics.relatedItemClicked(RelatedToSheetViewModel.RelatedItemType.RFI)
					}
				}
			}
			"rfi2" -> {
				if (item.rfiV2WithStatus == null) {
					showMore(holder, true, item)
					holder.itemView.setOnClickListener {
						// See-more for the second RFI kind reports the same RFI type as the first,
						// so the view model and analytics do not tell the two apart.
						viewModel.onMorePressed(RelatedToSheetViewModel.RelatedItemType.RFI)
						sheetAnalytics.seeMoreClicked(RelatedToSheetViewModel.RelatedItemType.RFI)
					}
				} else {
					showMore(holder, false, item)
					holder.title.text = context.getString(
							R.string.rfi_num_title,
							item.rfiV2WithStatus.rfiV2Entity.number
									.formattedNumberWithLeadingSpaces(resources),
							item.rfiV2WithStatus.rfiV2Entity.title
					)
					// Only the first status entry is used. If the list is empty, or its bucket is
					// null, the row shows an em dash.
					holder.subtitle.text = resources.getString(
							item.rfiV2WithStatus.rfiV2StatusEntity.firstOrNull()?.bucket?.displayStringResource
									?: R.string.em_dash
					)
					holder.icon.setImageResource(R.drawable.ic_speech_bubble_i)
					holder.icon.setAlloyTint(AlloyImageView.Tint.GRAY)
					holder.icon.visibility = View.VISIBLE
					holder.itemView.setOnClickListener {
						onItemClickSubject.onNext(item)
						// The destination intent is resolved asynchronously, and the activity
						// starts only when it emits. Errors are just logged, so no screen opens.
						rfiV2IntentHelper.computeDestinationIntent(
								item.rfiV2WithStatus.rfiV2Entity.uid.toString(),
								item.rfiV2WithStatus.rfiV2Entity.projectUid.toString()
						).subscribe(
								{ intent -> context.startActivity(intent) },
								{ e -> Timber.e(e) }
						)
						// Both analytics calls run right after subscribing, without waiting for
						// the intent to resolve or for the activity to start.
						sheetAnalytics.relatedItemClicked(RelatedToSheetViewModel.RelatedItemType.RFI)
						rfiV2Analytics.detailView(
								item.rfiV2WithStatus.rfiV2Entity.projectUid.toString(),
								item.rfiV2WithStatus.rfiV2Entity.uid.toString(),
								RfiV2Analytics.DetailSource.RELATED_LINKS,
								null
						)
					}
				}
			}
		}
	}

	/**
	 * Switches the row between see-more mode (arrow and count text) and entity mode (icon, title
	 * and subtitle). The count text is set in both modes. For example, a moreCount of 3 fills
	 * see_x_more with 3.
	 */
	private fun showMore(holder: ItemViewHolder, show: Boolean, item: RelatedToSheetViewModel.RelatedAdapterItem) {
		holder.arrow.visibility = if (show) View.VISIBLE else View.GONE
		holder.moreText.visibility = if (show) View.VISIBLE else View.GONE
		holder.icon.visibility = if (show) View.GONE else View.VISIBLE
		holder.title.visibility = if (show) View.GONE else View.VISIBLE
		holder.subtitle.visibility = if (show) View.GONE else View.VISIBLE
		holder.moreText.text = context.getString(R.string.see_x_more, item.moreCount)
	}

	/**
	 * Caches the binding's views so that binding a row never looks them up again.
	 */
	class ItemViewHolder(binding: RelatedToSheetItemBinding) : RecyclerView.ViewHolder(binding.root) {
		val icon: AlloyImageView = binding.icon
		val title: TextView = binding.title
		val subtitle: TextView = binding.subtitle
		val arrow: ImageView = binding.arrow
		val moreText: TextView = binding.moreText
	}

	/**
	 * The header layout's only bound view is its text, which is exposed here as title.
	 */
	class HeaderViewHolder(binding: RelatedToSheetHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
		val title: TextView = binding.text
	}
}
