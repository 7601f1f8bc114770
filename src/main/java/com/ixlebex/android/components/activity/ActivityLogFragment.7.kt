package com.ixlebex.android.components.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.components.R
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.referencePicker.AcsRfiRefPickerListViewHolder
import com.ixlebex.android.components.references.compose.sections.populateForDisplay
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.photos.databinding.PhotoThumbItemBinding
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

abstract class ActivityLogFragment : Fragment() {

    /**
     * Injected after construction; reading any of these lateinit fields before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var acsRfiFlagBearer: AcsRfiFlagBearer

    @Inject
    lateinit var fileSystem: FileSystem

    @Inject
    lateinit var ggPhotoRepository: GGPhotoRepository

    @Inject
    lateinit var networkState: NetworkState

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var projectMode: ProjectMode

    @Inject
    lateinit var projectUid: ProjectUid

    @Inject
    lateinit var resourceFetcher: IResourceFetcher

    @Inject
    lateinit var userFlags: UserFlags

    abstract class ReferencePhotoModel(
        var photoReference: PhotoModel.GG?,
        var photoDependencies: PhotoDependencies,
        var onReferenceClicked: (PhotoModel) -> Unit
    ) : EpoxyModelWithHolder<ReferencePhotoModel.Holder>() {

        @EpoxyAttribute
        var title: String? = null

        override fun getDefaultLayout(): Int = R.layout.activity_log_reference_photo_item

        /**
         * Epoxy reuses holders, so every view state is set on both branches; otherwise a row could
         * keep the previous reference's visibility.
         */
        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title
            // A null reference shows the error text in place of the thumbnail, and the early
            // return keeps that branch from running after a successful bind.
            photoReference?.let {
                // The binding wraps the existing view again on each bind, so the thumbnail is
                // refreshed without inflating a new layout.
                PhotoThumbItemBinding.bind(holder.photoReference)
                    .populateForDisplay(
                        scope = photoDependencies.scope,
                        projectUid = photoDependencies.projectUid,
                        resourceFetcher = photoDependencies.resourceFetcher,
                        picasso = photoDependencies.picasso,
                        fileSystem = photoDependencies.fileSystem,
                        photoReference = it,
                        ggPhotoRepository = photoDependencies.ggPhotoRepository,
                        userFlags = photoDependencies.userFlags,
                        projectMode = photoDependencies.projectMode,
                        networkState = photoDependencies.networkState,
                        onPhotoClicked = { onReferenceClicked(it) },
                        onPhotoLongClicked = {}
                    )

                holder.referenceContainer.isVisible = true
                holder.errorTextView.isVisible = false
                return
            }

            holder.referenceContainer.isVisible = false
            holder.errorTextView.isVisible = true

        }

        /**
         * The layout must contain all four ids, and each view is looked up by id when first read.
         */
        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val photoReference by bind<View>(R.id.photoReference)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }

        /**
         * Groups the injected services with the coroutine scope passed to populateForDisplay, so a
         * model takes one argument for them.
         */
        class PhotoDependencies constructor(
            val projectUid: ProjectUid,
            val resourceFetcher: IResourceFetcher,
            val picasso: Picasso,
            val fileSystem: FileSystem,
            val ggPhotoRepository: GGPhotoRepository,
            val userFlags: UserFlags,
            val projectMode: ProjectMode,
            val networkState: NetworkState,
            val scope: CoroutineScope
        )
    }

    abstract class ReferenceRfiModel(
        var rfiReference: PGRfiListModel?,
        var referrerType: ReferrerType,
        var acsRfiFlagBearer: AcsRfiFlagBearer,
        var currentUserOxygenId: String,
        var projectTimeZoneRepo: AcsRfiProjectTimeZoneRepository,
        var onReferenceClicked: (PGRfiListModel, ReferrerType) -> Unit
    ) : EpoxyModelWithHolder<ReferenceRfiModel.Holder>() {

        @EpoxyAttribute
        var title: String? = null

        override fun getDefaultLayout(): Int = R.layout.activity_log_reference_rfi_item

        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title
            rfiReference?.let {
                // A new view holder wraps the container on every bind, so no RFI state is carried
                // between recycled rows.
                AcsRfiRefPickerListViewHolder(
                    holder.rfiListItemContainer,
                    acsRfiFlagBearer,
                    projectTimeZoneRepo,
                    currentUserOxygenId
                ).bindActivityItem(it)

                // The listener is replaced on each bind so a recycled row reports its current RFI
                // and referrer type.
                holder.referenceContainer.setOnClickListener { _ -> onReferenceClicked(it, referrerType) }

                holder.referenceContainer.isVisible = true
                holder.errorTextView.isVisible = false
                return
            }

            holder.referenceContainer.isVisible = false
            holder.errorTextView.isVisible = true
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val rfiListItemContainer by bind<ViewGroup>(R.id.gg_rfi_list_item_container)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }
}
