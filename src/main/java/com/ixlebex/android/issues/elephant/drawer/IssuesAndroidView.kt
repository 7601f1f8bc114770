/*
 * Shows a fragment inside Compose by wrapping it in a FragmentContainerView and attaching it
 * through the activity's support fragment manager, using the issue uid as the fragment tag. Each
 * update adds the fragment to an empty container, or replaces the one there when its tag differs
 * from the uid. Releasing the view removes the fragment. Every callback casts the view's context
 * to AppCompatActivity, so the host must be one.
 */
package com.ixlebex.android.issues.elephant.drawer

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction

@Composable
@SuppressLint("CommitTransaction")
fun IssuesAndroidView(
    modifier: Modifier,
    issueUid: String,
    fragment: Fragment,
) {
    // The container scrolls vertically with its own remembered scroll state.
    AndroidView(
        modifier = modifier.verticalScroll(rememberScrollState()),
        factory = { context: Context ->
            FragmentContainerView(context)
                .apply {
                    // Sets a unique container ID for the view. Necessary for Fragments
                    id = View.generateViewId()
                    layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                }
        },
        onRelease = { view: FragmentContainerView ->
            val activity = view.context as AppCompatActivity

            activity.supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        },
        update = { view: FragmentContainerView ->
            val activity = view.context as AppCompatActivity
            val currentFragment = activity.supportFragmentManager.findFragmentById(view.id)
            val currentFragmentKey: String? = currentFragment?.tag

            // Use a fragment transaction to manage the lifecycle of the fragment correctly within the Activity
            val fragmentTransaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
                .setReorderingAllowed(true)

            when (view.childCount) {
                // An empty container has nothing attached yet; the commitNow variant runs the add
                // at once instead of queueing it.
                0 -> fragmentTransaction
                    .add(view.id, fragment, issueUid)
                    .commitNowAllowingStateLoss()

                // A tag of "A" with issueUid "B" swaps in the new fragment, while a matching tag
                // leaves the container unchanged.
                1 -> if (issueUid != currentFragmentKey) {
                    fragmentTransaction
                        .replace(view.id, fragment, issueUid)
                        .commitNowAllowingStateLoss()
                }

                else -> Unit
            }
        },
    )
}
