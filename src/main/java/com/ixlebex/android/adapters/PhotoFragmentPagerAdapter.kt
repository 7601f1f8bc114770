/*
 * Supplies one photo-detail fragment for each uid in photoUids to a ViewPager2 and picks the
 * fragment class by project mode. Fragments come from the given FragmentFactory and are given the
 * uid and the navigation source. Each page's item id is an MD5-derived long of its uid.
 * containsItem matches ids the same way, which lets FragmentStateAdapter keep or drop saved
 * fragments when the list changes.
 */
package com.ixlebex.android.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fragments.PhotoViewFragment
import com.ixlebex.android.photos.gg.photodetail.ACSPhotoViewFragment
import com.ixlebex.android.photos.pg.PGPhotoViewFragment

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import timber.log.Timber

class PhotoFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val navigationSource: NavigationSource,
    private val fragmentFactory: FragmentFactory,
    private val projectMode: ProjectMode
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    var photoUids: List<String> = emptyList()
        set(value) {
            // List equality compares contents, so assigning an equal list skips the full refresh.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun createFragment(position: Int): Fragment {
        return when (projectMode) {
            ProjectMode.BUILD -> {
                val photoViewFragment = fragmentFactory.instantiate(
                    ACSPhotoViewFragment::class.java.classLoader!!,
                    ACSPhotoViewFragment::class.java.name
                ) as ACSPhotoViewFragment

                // with puts the PhotoViewFragment companion in scope so its attachArguments
                // extension can be called, and its result becomes the page.
                with(PhotoViewFragment) { photoViewFragment.attachArguments(photoUids[position], navigationSource) }
            }
            ProjectMode.IXLEBEX -> {
                val photoViewFragment = fragmentFactory.instantiate(
                    PGPhotoViewFragment::class.java.classLoader!!,
                    PGPhotoViewFragment::class.java.name
                ) as PGPhotoViewFragment

                with(PhotoViewFragment) { photoViewFragment.attachArguments(photoUids[position], navigationSource) }
            }
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        // Every uid is hashed again on each call, so the cost grows with the list. This check must
        // use the same id scheme as getItemId.
        return photoUids.any {
            getLongId(it) == itemId
        }
    }

    override fun getItemId(position: Int) = getLongId(photoUids[position])

    private fun getLongId(uniqueString: String?): Long {
        // A null uid maps to -1 here, while BaseRecyclerAdapter maps it to zero.
        uniqueString ?: return -1
        return try {
            val md = MessageDigest.getInstance("md5")
            md.update(uniqueString.toByteArray())
            val digest = md.digest()
            val bigInt = BigInteger(digest)

            // The 16-byte digest is read as a signed big-endian number, and toLong keeps only its
            // low 64 bits, which are the last 8 digest bytes.
            bigInt.toLong()
        } catch (e: NoSuchAlgorithmException) {
            Timber.e(e)
            uniqueString.hashCode().toLong()
        }
    }

    override fun getItemCount() = photoUids.size
}
