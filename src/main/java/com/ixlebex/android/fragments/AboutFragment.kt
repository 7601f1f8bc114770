/*
 * Shows a web view that loads a bundled HTML asset. The view binding is held only between
 * onCreateView and onDestroyView, so the fragment keeps no reference to a destroyed view.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FragmentAboutBinding

/**
 * Fragment for the about menu
 */
class AboutFragment : Fragment(R.layout.fragment_about) {
    private var _binding: FragmentAboutBinding? = null
    /**
     * Non-null accessor for _binding. It throws if read before onCreateView runs or after
     * onDestroyView has cleared the field.
     */
    private val binding: FragmentAboutBinding
        get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAboutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.aboutWebView.loadUrl("file:///android_asset/about_attribution.html")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding, and the view tree it refers to, is not kept while the fragment
        // outlives its view.
        _binding = null
    }
}
