/*
 * Hosts the debug options screen and closes it when the toolbar's up button is pressed. It injects
 * a Dagger fragment factory before any fragment exists, so the screen's fragments can be built
 * with their dependencies.
 */
package com.ixlebex.android.login

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.alloy.R
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.databinding.ActivityDebugOptionsBinding
import com.ixlebex.android.extensions.ixleBexApp
import javax.inject.Inject

class DebugOptionsActivity : AppCompatActivity() {
    @Inject
    lateinit var daggerFragmentFactory: DaggerFragmentFactory

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDebugOptionsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        ixleBexApp
            .environmentComponent
            .inject(this)

        // Must come before super.onCreate, which restores saved fragments and would otherwise
        // create them with the default factory.
        supportFragmentManager.fragmentFactory = daggerFragmentFactory
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(findViewById<AlloyToolbar>(R.id.toolbar))

        supportActionBar?.apply {
            setTitle(com.ixlebex.android.R.string.menu_debug)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * The home (up) item finishes the activity instead of navigating to a parent; every other item
     * gets the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
