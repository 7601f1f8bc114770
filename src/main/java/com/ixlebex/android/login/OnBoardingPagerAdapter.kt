/*
 * Supplies a fixed list of five onboarding pages, each with a header, an optional subheader and an
 * image, to a RecyclerView. Page text is looked up from the context once, when the adapter is
 * built. onCreateViewHolder inflates the item layout, Holder caches its views, and
 * onBindViewHolder passes the page at the given position to Holder.bind.
 */
package com.ixlebex.android.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.OnboardingPagerItemBinding

class OnBoardingPagerAdapter(context: Context) :
    RecyclerView.Adapter<OnBoardingPagerAdapter.Holder>() {

    /**
     * Only the fifth page sets subHeaderText; the others keep the null default.
     */
    data class OnBoardingPage(
        val headerText: String,
        val subHeaderText: String? = null,
        @DrawableRes val imageResId: Int
    )

    /**
     * Built once in the constructor, so getItemCount is always 5 and the strings come from the
     * context as it was at creation.
     */
    private val pages = listOf(
        OnBoardingPage(context.getString(R.string.on_boarding_page_1_header), imageResId = R.drawable.onboarding_image1),
        OnBoardingPage(context.getString(R.string.on_boarding_page_2_header), imageResId = R.drawable.onboarding_image2),
        OnBoardingPage(context.getString(R.string.on_boarding_page_3_header), imageResId = R.drawable.onboarding_image3),
        OnBoardingPage(context.getString(R.string.on_boarding_page_4_header), imageResId = R.drawable.onboarding_image4),
        OnBoardingPage(
            headerText = context.getString(R.string.on_boarding_page_5_header),
            subHeaderText = context.getString(R.string.on_boarding_page_5_subheader),
            imageResId = R.drawable.onboarding_image5
        )
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(pages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.onboarding_pager_item, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: OnboardingPagerItemBinding = OnboardingPagerItemBinding.bind(itemView)
        private val headerTextView = binding.headerTextView
        private val subHeaderTextView = binding.subHeaderTextView
        private val imageView = binding.imageView

        fun bind(page: OnBoardingPage) {
            headerTextView.text = page.headerText
            // Assigning null for pages without a subheader also clears any text left by a recycled
            // holder that last showed page five.
            subHeaderTextView.text = page.subHeaderText
            imageView.setImageResource(page.imageResId)
        }
    }
}
