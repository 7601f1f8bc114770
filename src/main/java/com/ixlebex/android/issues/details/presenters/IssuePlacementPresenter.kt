/*
 * Builds the issue placement field: it inflates an outlined input, then redraws it for each
 * non-null issue emitted while the lifecycle is at least STARTED. For each issue, the placement
 * type, the user's PLACEMENT permission, feature flags and openedFromPlacement together decide
 * whether the field is enabled, what text it shows and which PlacementFieldEvent a tap produces.
 * Taps reach the caller only through onSheetAssociationEvent. bindView has to run before anything
 * else, because it creates the view that setUpInputLayout then keeps up to date.
 */
package com.ixlebex.android.issues.details.presenters

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.issues.IssuePlacementType
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.details.presenters.IssuePlacementPresenter.PlacementFieldEvent.ChoosePlacementType
import com.ixlebex.android.issues.details.presenters.IssuePlacementPresenter.PlacementFieldEvent.EditDocument
import com.ixlebex.android.issues.details.presenters.IssuePlacementPresenter.PlacementFieldEvent.EditSheet
import com.ixlebex.android.issues.details.presenters.IssuePlacementPresenter.PlacementFieldEvent.NavigateToDocument
import com.ixlebex.android.issues.details.presenters.IssuePlacementPresenter.PlacementFieldEvent.NavigateToSheet
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.models.documents.DocumentCategory
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentWithViewableGuid
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * When openedFromPlacement is true, every branch of the placement switch leaves the edit text
 * disabled.
 */
class IssuePlacementPresenter(
    private val issueModel: Flow<IssueModel?>,
    private val featureFlag: IssuesFeatureFlag,
    private val onSheetAssociationEvent: (PlacementFieldEvent) -> Unit,
    private val onTextChangedWhenIsRequiredField: (Boolean) -> Unit,
    private val openedFromPlacement: Boolean = false,
) : IssueBaseFieldPresenter() {

    /**
     * These events are handed to the caller. The object cases carry no data, while the data
     * classes carry what the target screen needs.
     */
    sealed class PlacementFieldEvent {
        object OpenSheetPicker : PlacementFieldEvent()
        object EditSheet : PlacementFieldEvent()
        object ChoosePlacementType : PlacementFieldEvent()
        object EditDocument : PlacementFieldEvent()
        data class NavigateToDocument(
            val document: DocumentModel,
            val viewableGuid: String?,
        ) : PlacementFieldEvent()

        data class NavigateToSheet(val sheetUid: String) : PlacementFieldEvent()
        /**
         * The supportedFileFormats default is built from the earlier parameter. With
         * isPhotoAnnotationEnabled false it holds only the PDF extensions; with true, the image
         * extensions are appended after them.
         */
        data class OpenDocumentPicker(
            val isPhotoAnnotationEnabled: Boolean,
            val previouslySelectedUids: List<String> = emptyList(),
            val supportedFileFormats: List<String> =
                DocumentCategory.PDF.types.map { it.extension } +
                    (if (isPhotoAnnotationEnabled) DocumentCategory.IMAGE.types.map { it.extension } else emptyList()),
        ) : PlacementFieldEvent()
    }

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: LinearLayout,
        savedInstanceState: Bundle?
    ) {
        super.bindView(lifecycleOwner, view, savedInstanceState)

        // Inflating with the parent but attachToRoot false applies the parent's layout params yet
        // returns the inflated root, so the cast holds. With true it would return the
        // LinearLayout, and the cast would fail.
        val placementInputLayout =
            LayoutInflater.from(view.context).inflate(
                R.layout.layout_issue_field_placement,
                view,
                false
            ) as AlloyInputLayoutOutlineWithEditText

        view.addView(placementInputLayout)

        setUpInputLayout(lifecycleOwner.lifecycle, placementInputLayout)
    }

    override fun setUpInputLayout(
        lifecycle: Lifecycle,
        inputLayout: AlloyInputLayoutOutlineWithEditText
    ) {
        super.setUpInputLayout(lifecycle, inputLayout)

        // repeatOnLifecycle stops collecting when the lifecycle drops below STARTED and collects
        // again from scratch on each return. Any value the flow emits then re-runs the setup, so
        // the views follow the latest issue.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                issueModel.collect { issue ->
                    if (issue != null) {
                        setUpViewsOnIssueModelChanges(inputLayout, issue)
                    }
                }
            }
        }
    }

    override fun setUpViewsOnIssueModelChanges(
        inputLayout: AlloyInputLayoutOutlineWithEditText,
        issue: IssueModel
    ) {
        super.setUpViewsOnIssueModelChanges(inputLayout, issue)

        // The hint is set again on every emission, together with the rest of the field state.
        inputLayout.setHint(inputLayout.context.getString(R.string.issues_placement))
        setUpFieldForSheetAssociation(inputLayout, issue, openedFromPlacement) { placementEvent ->
            onSheetAssociationEvent(placementEvent)
        }
    }

    private fun setUpFieldForSheetAssociation(
        placementView: AlloyInputLayoutOutlineWithEditText,
        issue: IssueModel,
        openedFromPlacement: Boolean,
        onPlacementEvent: (PlacementFieldEvent) -> Unit
    ): AlloyInputLayoutOutlineWithEditText {
        // Custom end icon mode, so the chevron drawable below is shown
        placementView.setEndIconMode(-1)
        placementView.setEndIconDrawable(
            ContextCompat.getDrawable(
                placementView.context,
                R.drawable.ic_chevron_down
            )
        )

        with(placementView.edit) {
            // Read per emission, so a change in permittedAttributes takes effect on the next
            // issue.
            val userHasPlacementPermission =
                issue.permittedAttributes.contains(GGIssueAttribute.PLACEMENT)

            when (val placementType = issue.placementType) {
                is IssuePlacementType.None -> {
                    // With no placement, the field is usable only with permission. A tap sends
                    // ChoosePlacementType when isPlacementSupportFiles is on, and EditSheet
                    // otherwise.
                    isEnabled = userHasPlacementPermission && !openedFromPlacement
                    setText(R.string.empty)
                    setOnFiledClickListener {
                        onPlacementEvent(
                            if (featureFlag.isPlacementSupportFiles) ChoosePlacementType else EditSheet
                        )
                    }
                }
                is IssuePlacementType.Sheet -> {
                    // A sheet placement stays clickable without permission, so the user can still
                    // open it. Without permission a tap sends NavigateToSheet(sheetUid); with
                    // permission it sends EditSheet.
                    isEnabled = !openedFromPlacement
                    setText(placementType.name)
                    setOnFiledClickListener {
                        onPlacementEvent(
                            if (userHasPlacementPermission) {
                                EditSheet
                            } else {
                                NavigateToSheet(placementType.sheetUid)
                            }
                        )
                    }
                }
                is IssuePlacementType.Pdf -> {
                    // PDF and 3D documents are clickable only when isDocumentAssociatedClickable
                    // is on. For example, with the flag off and openedFromPlacement false the
                    // field is disabled.
                    isEnabled = featureFlag.isDocumentAssociatedClickable && !openedFromPlacement
                    setText(placementType.name)

                    setOnDocumentClickListener(
                        this,
                        userHasPlacementPermission,
                        onPlacementEvent,
                        placementType.documentWithViewableGuid
                    )
                }
                is IssuePlacementType.Doc3D -> {
                    isEnabled = featureFlag.isDocumentAssociatedClickable && !openedFromPlacement
                    setText(placementType.name)

                    setOnDocumentClickListener(
                        this,
                        userHasPlacementPermission,
                        onPlacementEvent,
                        placementType.documentWithViewableGuid
                    )
                }
                is IssuePlacementType.Image -> {
                    // Images are gated by no feature flag, only by openedFromPlacement.
                    isEnabled = !openedFromPlacement
                    setText(placementType.name)
                    setOnDocumentClickListener(
                        this,
                        userHasPlacementPermission,
                        onPlacementEvent,
                        placementType.documentWithViewableGuid
                    )
                }
                is IssuePlacementType.Doc2D -> {
                    // 2D documents have their own flag, separate from the one for PDF and 3D
                    // documents.
                    isEnabled = featureFlag.isElephant2DDocumentClickable && !openedFromPlacement
                    setText(placementType.name)

                    setOnDocumentClickListener(
                        this,
                        userHasPlacementPermission,
                        onPlacementEvent,
                        placementType.documentWithViewableGuid
                    )
                }
                is IssuePlacementType.Other -> {
                    // Other placements only show their name, are always disabled and get no
                    // listener in this branch.
                    isEnabled = false
                    setText(placementType.name)
                }
            }
        }

        return placementView
    }

    /**
     * Shared by every document-backed placement. With permission a tap sends EditDocument;
     * otherwise it sends NavigateToDocument with the document and its viewableGuid, which may be
     * null.
     */
    private fun setOnDocumentClickListener(
        edit: EditText,
        userHasPlacementPermission: Boolean,
        onPlacementEvent: (PlacementFieldEvent) -> Unit,
        documentWithViewableGuid: DocumentWithViewableGuid
    ) {
        edit.setOnFiledClickListener {
            onPlacementEvent(
                if (userHasPlacementPermission) EditDocument else NavigateToDocument(
                    documentWithViewableGuid.document,
                    documentWithViewableGuid.viewableGuid
                )
            )
        }
    }

    /**
     * A View holds a single click listener, so each emission replaces the one set before and
     * listeners don't pile up.
     */
    private fun EditText.setOnFiledClickListener(content: () -> Unit) {
        this.setOnClickListener {
            // The keyboard is hidden before the event is dispatched, so it does not stay open over
            // whatever the caller shows next.
            this.hideKeyboard()
            content.invoke()
        }
    }
}
