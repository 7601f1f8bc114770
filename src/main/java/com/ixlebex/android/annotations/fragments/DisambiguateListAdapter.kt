/*
 * Shows a list of annotations as rows, each with an icon tinted by the annotation's border color,
 * a title, and a line saying who created it and when. Tapping a row passes that annotation to the
 * caller's callback. For annotations bound to an issue or an asset, the adapter first binds
 * nothing and then looks up the linked entity on the main thread. On success the row shows the
 * issue display id and title, or the asset's client id. On failure, or when no entity id is
 * present, it falls back to the type's default text. Each holder owns its pending lookups, which
 * are cleared before every rebind and on recycle.
 */
package com.ixlebex.android.annotations.fragments

import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.databinding.RowDisambiguateDialogBinding
import com.ixlebex.android.annotations.ext.nonNullBorderColor
import com.ixlebex.android.annotations.ext.textAndIconPair
import com.ixlebex.android.annotations.ext.toColorInt
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.issues.IssueUid
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.asSingle
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.time.format.DateTimeFormatter

/**
 * Row data comes from the constructor's annotations list, which getItemCount and onBindViewHolder
 * both index, not from the ListAdapter's submitted list.
 */
class DisambiguateListAdapter(
    val annotations: List<PgbsAnnotation>,
    val repository: V2AnnotationRepository,
    val issuesRepository: IssuesRepository,
    val assetsRepository: AssetRepository,
    val resources: Resources,
    val projectFlags: ProjectFlags,
    val onAnnotationSelected: (PgbsAnnotation) -> Unit
) : ListAdapter<PgbsAnnotation, DisambiguateListAdapter.DisambiguateViewHolder>(
    diffCallback
) {
    override fun getItemCount(): Int =
        annotations.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DisambiguateViewHolder =
        DisambiguateViewHolder(
            RowDisambiguateDialogBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_disambiguate_dialog, parent, false)
            ),
            onAnnotationSelected
        )

    override fun onBindViewHolder(
        holder: DisambiguateViewHolder,
        position: Int
    ) {
        // A reused holder may still have a lookup in flight from its previous row; clearing it
        // stops a late result from writing another annotation's text into this row.
        holder.disposables.clear()

        val annotation = annotations[position]
        // Only ISSUE and ASSET bindings trigger a lookup; the row stays unbound until the lookup
        // succeeds or fails.
        when (annotation.boundEntityType) {
            BoundEntityType.ISSUE -> {
                // With a null boundEntityId no lookup runs and the row binds with the type's
                // default text.
                annotation.boundEntityId?.let { id ->
                    issuesRepository.getIssueAsOneQuery(id)
                        .asSingle()
                        .toObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // A missing displayId is shown as 0, so the string still formats, for
                            // example with id 0 and the issue's title.
                            val annotationTitle = resources.getString(
                                R.string.issues_references_display_id_with_title,
                                it.displayId ?: 0L,
                                it.title
                            )
                            // Runs on the main thread after the lookup, using the position
                            // captured when this bind started.
                            holder.bind(
                                annotations[position],
                                repository.getCreatedByName(annotation.uid),
                                annotationTitle
                            )
                        }, {
                            // If the issue lookup errors, the row still binds, with the type's
                            // default title instead of the issue title.
                            holder.bind(annotations[position], repository.getCreatedByName(annotation.uid))
                        }).addTo(holder.disposables)
                } ?: holder.bind(annotations[position], repository.getCreatedByName(annotation.uid))
            }
            BoundEntityType.ASSET -> {
                // The bound id is wrapped as an AssetUid, and the asset's client-facing id becomes
                // the row title.
                annotation.boundEntityId?.let { id ->
                    assetsRepository.getAssetBasicInfo(AssetUid(id))
                        .asSingle()
                        .toObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            holder.bind(
                                annotations[position],
                                repository.getCreatedByName(annotation.uid),
                                it.clientAssetId
                            )
                        }, {
                            // If the asset lookup errors, the row falls back to the default title,
                            // as the issue branch does.
                            holder.bind(annotations[position], repository.getCreatedByName(annotation.uid))
                        }).addTo(holder.disposables)
                } ?: holder.bind(annotations[position], repository.getCreatedByName(annotation.uid))
            }
            else -> {
                // Any other bound type binds at once with the default title and needs no
                // subscription.
                holder.bind(annotations[position], repository.getCreatedByName(annotation.uid))
            }
        }
    }

    /**
     * Clearing here as well drops lookups for rows that scroll off, so they do not outlive their
     * view.
     */
    override fun onViewRecycled(holder: DisambiguateViewHolder) {
        super.onViewRecycled(holder)
        holder.disposables.clear()
    }

    class DisambiguateViewHolder(
        val binding: RowDisambiguateDialogBinding,
        val onAnnotationSelected: (PgbsAnnotation) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Belongs to this holder alone; the adapter clears it but never disposes it, so the holder
         * can keep adding subscriptions after later binds.
         */
        val disposables = CompositeDisposable()

        fun bind(
            annotation: PgbsAnnotation,
            name: String,
            annotationTitle: String? = null
        ) {
            // The listener is set again on each bind, so a click reports the annotation bound most
            // recently.
            binding.root.setOnClickListener { onAnnotationSelected(annotation) }

            // The annotation type supplies both the default title string resource and the icon
            // drawable.
            val (statusText, resource) = annotation.type.textAndIconPair
            binding.annotationShapeImageView.setImageResource(resource)
            binding.annotationShapeImageView
                .backgroundTintList =
                ColorStateList.valueOf(annotation.nonNullBorderColor.toColorInt())

            // A null title, from the default argument or a failed or skipped lookup, falls back to
            // the type's status text.
            binding.annotationTitle.text = annotationTitle ?: binding.root.context
                .getString(statusText)

            // The date is converted from UTC millis to a local date and shown as abbreviated
            // month, two-digit day and four-digit year.
            binding.annotationCreated.text = String.format(
                binding.root.context.getString(R.string.disambiguate_created_info),
                name,
                annotation.createdAt.value.utcMillisToLocalDate()
                    .format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))
            )
        }
    }

    /**
     * Both checks compare only uid, so an item with the same uid but changed fields counts as
     * unchanged.
     */
    object diffCallback : DiffUtil.ItemCallback<PgbsAnnotation>() {
        override fun areItemsTheSame(
            oldItem: PgbsAnnotation,
            newItem: PgbsAnnotation
        ): Boolean = oldItem.uid == newItem.uid

        override fun areContentsTheSame(
            oldItem: PgbsAnnotation,
            newItem: PgbsAnnotation
        ): Boolean = oldItem.uid == newItem.uid
    }
}
