package com.ixlebex.android.components.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.FragmentActivityLogBinding
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.android.components.references.toDisplayStringRes
import com.ixlebex.android.components.references.toReferenceSource
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.extensions.toNavigationSource
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute
import com.ixlebex.pgfoundation.activityLog.ActivityLogEntry
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class ActivityLogFragment : Fragment() {

    protected abstract val showToolbar: Boolean
    protected abstract val photoReferencer: Referencer?
    protected abstract val referrerId: String
    protected abstract val referrerType: ReferrerType
    protected abstract val toolbarTitle: String?

    private var _binding: FragmentActivityLogBinding? = null
    /**
     * These subscriptions are tied to the view's lifetime and are cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        return FragmentActivityLogBinding.inflate(inflater, container, false).also {
            _binding = it
        }.root
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the composite usable, so subscriptions added after
        // the view is recreated are not disposed straight away.
        disposables.clear()
        // This runs before _binding is nulled below, because the recycler view is reached through
        // the binding.
        binding.activityRecyclerView.clear()
        super.onDestroyView()
        // Nulling after super drops the view references so this fragment holds no destroyed views.
        _binding = null
    }

    fun onIssueReferenceClicked(model: IssueModel, referrerType: ReferrerType, referrerId: String) {
        navigationHelper.openIssueAsReference(
            findNavController(),
            projectUid.uidString,
            model.uid,
            referrerId,
            referrerType.toReferenceType(),
            false,
            null,
            null
        )
    }

    fun onAssetReferenceClicked(model: UIAssetListModel, referrerType: ReferrerType, referrerId: String) {
            navigationHelper.openAssetAsReference(
                requireContext(),
                projectUid,
                ReferencedAssetArgs(
                    referrerId,
                    model.uid.uidString,
                    referrerType.toDisplayStringRes(),
                    hasReferenceRight = true,
                    isReferenceExpanded = false
                )
            )
    }

    fun onRfiReferenceClicked(model: PGRfiListModel, referrerType: ReferrerType) {
            navigationHelper.openRfiAsReference(
                requireContext(),
                model.uid,
                projectUid.uidString,
                referrerType.toNavigationSource()
            )
    }

    fun onSubmittalReferenceClicked(model: GGSubmittalReferenceModel) {
        ggSubmittalsNavigator.navigateToSubmittal(requireContext(), model = model)
    }

    fun onFormReferenceClicked(model: FormModel, referrerType: ReferrerType, referrerId: String) {
        navigationHelper.navigateToFormsInstancePage(
            this,
            formUid = model.uid,
            templateUid = model.templateTypeUid!!,
            referenceData = FormReferenceData(
                referrerId,
                getString(referrerType.toDisplayStringRes()),
                "",
                true,
                false,
                referrerType,
                false,
                referrerType.toReferenceSource(),
                model.schemaUid
            )
        )
    }

    fun onSheetReferenceClicked(item: SheetListItem) {
        navigationHelper.openSheetAsReference(
            requireContext(),
            item.uid,
            collectionUid = item.collectionUid
        )
    }

    fun onScheduleActivityReferenceClicked(model: ScheduleActivityReferenceModel, referrerType: ReferrerType) {
        navigationHelper.openScheduleActivityAsReference(navController, model, referrerType)
    }

    /**
     * This does nothing by default, and subclasses override it to handle attachment taps.
     */
    protected open fun onAttachmentClicked(attachment: ActivityLogAttribute.Attachment.AttachmentInfo) = Unit

    fun onDocumentReferenceClicked(document: DocumentDetailItem) {
        navigationHelper.openDocument(
            requireContext(),
            document
        )
    }

    protected abstract fun onTryLoadAgain()

    protected abstract fun onLoadNextPage()

    protected abstract fun initActivityLog(): Disposable

    protected fun updateActivityLog(
        items: List<ActivityLogEntry>,
        activityLogLoadingState: ActivityLogLoadingState? = null
    ) {
        // A null loading state is the default when only the items change.
        activityLogViewModel.action(ActivityLogViewModel.Action.SetItems(items, activityLogLoadingState))
    }

    private fun onErrorTryAgainClicked() {
        activityLogViewModel.action(ActivityLogViewModel.Action.NotifyTryAgain)
    }

    abstract class AttachmentsModel(
        var attachments: List<ActivityLogAttribute.Attachment.AttachmentInfo>,
        var removed: Boolean,
        var expanded: Boolean,
        var attachmentClicked: (ActivityLogAttribute.Attachment.AttachmentInfo) -> Unit,
        var expandButtonClick: (Boolean) -> Unit
    ) :
        EpoxyModelWithHolder<AttachmentsModel.Holder>() {

        var title: String? = null

        override fun getDefaultLayout() = R.layout.activity_log_attachments_item

        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title

            // A single attachment is always listed and gets no expand button.
            val singleAttachment = attachments.size == 1

            // The count line shows only with a title and more than one attachment, because a
            // single attachment is listed directly.
            holder.contentTextView.isVisible = title != null && !singleAttachment
            // The size is passed twice: once to pick the plural form and once as the format
            // argument, so 3 gives the "3 …" form.
            holder.contentTextView.text = holder.context.resources.getQuantityString(
                if (removed) {
                    R.plurals.activity_log_attribute_attachments_removed
                } else {
                    R.plurals.activity_log_attribute_attachments_added
                },
                attachments.size,
                attachments.size
            )

            if (!singleAttachment) {
                holder.attachmentsRecyclerView.apply {
                    // Holders are reused across binds, so the divider is added only once instead
                    // of stacking a new one on each bind.
                    if (itemDecorationCount == 0) {
                        val drawable = ResourcesCompat.getDrawable(
                            holder.context.resources,
                            R.drawable.activity_log_attributes_attachment_divider,
                            null
                        )
                        // Without the drawable no divider is added, and the list still shows.
                        if (drawable != null) {
                            addItemDecoration(
                                DividerItemDecoration(
                                    holder.context,
                                    DividerItemDecoration.VERTICAL
                                ).apply {
                                    setDrawable(drawable)
                                }
                            )
                        }
                    }
                }
            }

            // Cleared on every bind so a recycled holder never keeps rows from an earlier model,
            // for example after collapsing.
            holder.attachmentsRecyclerView.clear()
            holder.attachmentsRecyclerView.isVisible = expanded || singleAttachment
            if (expanded || singleAttachment) {
                holder.attachmentsRecyclerView.withModels {
                    attachments.forEachIndexed { index, attachment ->
                        add(
                            `ActivityLogFragment$SingleAttachmentModel_`(attachment, removed, attachmentClicked).apply {
                                // Pairing the attachment id with its index keeps model ids unique
                                // even if two entries share an id.
                                id(attachment.id, index)
                            }
                        )
                    }
                }
            }

            holder.expandButton.setText(if (expanded) R.string.activity_log_attribute_hide else R.string.activity_log_attribute_show)
            holder.expandButton.isVisible = !singleAttachment
            // The toggled value is handed to the caller, and expanded is not flipped here, so the
            // change shows only once the model is rebuilt with the new value.
            holder.expandButton.setOnClickListener { expandButtonClick(!expanded) }
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView: TextView by bind(R.id.titleTextView)
            val contentTextView: TextView by bind(R.id.contentTextView)
            val attachmentsRecyclerView: EpoxyRecyclerView by bind(R.id.attachmentsRecyclerView)
            val expandButton: TextView by bind(R.id.expandButton)
        }
    }
}
