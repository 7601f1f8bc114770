/*
 * Holds four fixed composable blocks for the issue types and templates screens: a types list
 * filled from issueTypesListForPreview(), a sample of template rows under headers, and two
 * empty-state panels. Each block is built once with composableLambdaInstance and reused, and every
 * click or call-to-action handler is empty, so none of them navigate or change state.
 */
package com.ixlebex.android.issues.type

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.components.issues.models.IssueTemplateDisplay
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.utils.EmptyState
import com.ixlebex.android.issues.utils.HeaderItem

/**
 * Shared composable lambdas for the issue types and templates screens, keyed by their composition group keys.
 */
@Suppress("kotlin:S1144", "UNUSED")
internal object IssueTypesTemplatesComposeSingletons {

    val lambda_1 = composableLambdaInstance(925335621, false, @Composable {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Releases are shown as enabled, and tapping a type or template does nothing.
            ShowTypesList(
                items = issueTypesListForPreview(),
                isReleaseEnabled = true,
                onTypeClicked = { },
                onTemplateClicked = { }
            )
        }
    })

    val lambda_2 = composableLambdaInstance(273910917, false, @Composable {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The header text is typed by hand and must match the rows below it. For example,
            // "Commissioning > Punch list" matches the "Commissioning" and "Punch list" arguments
            // of the next two templates, so edit both together.
            HeaderItem("Casework > Casework quality")
            TemplateItem(template = IssueTemplateDisplay("caseworkQuality","Casework quality", false, "caseworkQuality","Casework quality","casework","Casework")) {}

            HeaderItem("Commissioning > Punch list")
            TemplateItem(template = IssueTemplateDisplay("cableTrayMissing","Cable Tray Missing", false, "punchList", "Punch list","commissioning","Commissioning" )) {}
            TemplateItem(template = IssueTemplateDisplay("accessCablesMissing","Access cables missing",false, "punchList", "Punch list","commissioning","Commissioning") ) {}
        }
    })

    /**
     * This panel is for a template list with no entries at all.
     */
    val lambda_3 = composableLambdaInstance(-930151347, false, @Composable {
        EmptyState(
            heading = stringResource(id = R.string.issues_templates_empty),
            description = stringResource(id = R.string.issues_templates_empty_description),
            icon = painterResource(id = R.drawable.illustration_pages_stamps_grey),
            onClickCta = { }
        )
    })

    /**
     * This panel is for when no template is found. It uses the same illustration as lambda_3 and
     * differs only in its heading and description strings.
     */
    val lambda_4 = composableLambdaInstance(-1127608045, false, @Composable {
        EmptyState(
            heading = stringResource(id = R.string.issues_templates_not_found),
            description = stringResource(id = R.string.issues_templates_not_found_description),
            icon = painterResource(id = R.drawable.illustration_pages_stamps_grey),
            onClickCta = { }
        )
    })
}
