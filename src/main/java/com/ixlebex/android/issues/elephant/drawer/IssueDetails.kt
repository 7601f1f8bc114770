package com.ixlebex.android.issues.elephant.drawer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.issues.details.IssueDetailsFragment
import com.ixlebex.android.issues.details.IssueDetailsFragmentArgs

@Composable
fun IssuesDetails(
    key: String,
    modifier: Modifier,
    onTitleUpdated: (title: String) -> Unit,
    fragmentFactory: DaggerFragmentFactory,
) {
    // A new fragment instance is created whenever the issue key changes
    val issueDetailsFragment by remember(key) {
        // The cast throws if the factory returns another fragment type.
        val fragment = fragmentFactory.instantiate(
            IssueDetailsFragment::class.java.classLoader!!,
            IssueDetailsFragment::class.java.name,
        ) as IssueDetailsFragment
        fragment.arguments = IssueDetailsFragmentArgs(
            issueUid = key,
        ).toBundle()
        mutableStateOf(fragment)
    }

    // Collection is cancelled and restarted when the fragment or the onTitleUpdated instance
    // changes. Each emitted title is forwarded.
    LaunchedEffect(issueDetailsFragment, onTitleUpdated) {
        issueDetailsFragment.issueElephantDrawerTitle
            .collect { title -> onTitleUpdated(title) }
    }

    // The key becomes the fragment tag, which is compared later to decide on replacement.
    IssuesAndroidView(modifier, key, issueDetailsFragment)
}
