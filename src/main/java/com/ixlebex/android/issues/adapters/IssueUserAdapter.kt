/*
 * Renders users as rows with a circle-cropped photo loaded by Picasso, plus a name, email and
 * company name. Rows are recycled, so each branch sets every view's state both ways rather than
 * relying on defaults.
 */
package com.ixlebex.android.issues.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.databinding.ListItemUserBinding
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.CropCircleTransformation

class IssueUserAdapter(
    context: Context,
    val picasso: Picasso,
    resource: Int,
    objects: List<UserModel.Build.User>
) : ArrayAdapter<UserModel.Build.User>(context, resource, objects) {
    private val inflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: ListItemUserBinding = convertView?.let { ListItemUserBinding.bind(it) }
            ?: ListItemUserBinding.inflate(inflater)

        getItem(position)?.let { item ->
            if (item.photoUrl.isNullOrEmpty()) {
                // Cancels any load still pending for this recycled icon so it can't later replace
                // the placeholder.
                picasso.cancelRequest(binding.icon)
                binding.icon.setImageResource(R.drawable.ic_person)
                binding.icon.setAlloyTint(AlloyImageView.Tint.GRAY)
            } else {
                // Removes the gray tint a placeholder row may have left, so the photo shows
                // untinted. The person icon is shown if loading fails.
                binding.icon.setAlloyTint(AlloyImageView.Tint.NO_TINT)
                picasso.load(item.photoUrl)
                    .error(R.drawable.ic_person)
                    .noFade()
                    .fit()
                    .transform(CropCircleTransformation())
                    .centerCrop()
                    .into(binding.icon)
            }

            binding.name.apply {
                // Hides the name when it equals the email, so the same text isn't shown twice.
                if (item.name == item.email) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = item.name
                }
            }
            binding.email.text = item.email
            item.company?.let {
                binding.companyRole.visibility = View.VISIBLE
                binding.companyRole.text = it.name
            } ?: run {
                binding.companyRole.visibility = View.GONE
            }
            // Sets the text again from the company name, leaving null when there is no company, a
            // case where the view is already hidden.
            binding.companyRole.text = item.company?.name
        }

        return binding.root
    }
}
