package com.ixlebex.android.components.references.compose

import androidx.compose.ui.unit.Dp
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.references.ReferencesPayload
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.Referrer
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.pgfoundation.ProjectUid
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap

/**
 * Arguments for the [ReferenceSections] composable.
 *
 * @param projectUid the uid of the project that the references are attached
 * @param referrerUid the uid of the entity that the references are attached
 * @param referrerType the type of the referrer for which the references are attached to
 * @param referenceTypes: the types of references to allow.
 * @param photoReferencer: a nullable param to allow us to know if we need to show camera tile.
 * @param shouldShowCameraTile: a param to allow us to know if we need to hide camera tile.
 * @param referrer: the referrer whose permissions will determine the whether the reference section
 *  functions should be enabled on the UI (e.g. Add Menu, Delete etc)
 * @param paddingInDp to fit the gaps between the edge of the screen and the components
 * @param additionalArgs lambda that allows callers to provide any additional references payload
 *  that can't be achieved via the [ReferenceSectionsArguments]
 * @param helperTexts optional mapping of reference types to their helper texts.
 */
class ReferenceSectionsArguments(
    val projectUid: ProjectUid,
    val referrerUid: String,
    val referrerType: ReferrerType,
    val referenceTypes: List<ReferenceType>,
    val photoReferencer: Referencer? = null,
    val shouldShowCameraTile: Boolean = true,
    val referrer: Referrer? = null,
    val paddingInDp: Dp = Dimens.spacingM,
    val additionalArgs: () -> ReferencesPayload = { ReferencesPayload() },
    val helperTexts: ImmutableMap<ReferenceType, ReferenceConditionalText> = emptyMap<ReferenceType, ReferenceConditionalText>().toImmutableMap()
)
