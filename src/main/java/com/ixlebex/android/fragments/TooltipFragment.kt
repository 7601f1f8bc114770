/*
 * Fragment that shows the title and body of one AnnotationToolTip passed in its arguments.
 * newInstance stores the tooltip as a Serializable under a private key, and a delegate reads it
 * back. onViewCreated copies its title and body into the bound text views. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixlebex.android.R
import com.ixlebex.android.core.util.FragmentSerializableArgument
import com.ixlebex.android.databinding.FragmentTooltipBinding
import com.ixlebex.android.enums.AnnotationToolTip

class TooltipFragment : Fragment(R.layout.fragment_tooltip) {

    private var _binding: FragmentTooltipBinding? = null
    /**
     * Throws IllegalStateException if the view is reached outside that window.
     */
    private val binding: FragmentTooltipBinding
        get() = checkNotNull(_binding)

    private val toolTip by FragmentSerializableArgument<AnnotationToolTip>(TOOL_TIP_KEY)

    companion object {
        private const val TOOL_TIP_KEY = "tool_tip_key"

        @JvmStatic
        fun newInstance(annotationToolTip: AnnotationToolTip): TooltipFragment =
                TooltipFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(TOOL_TIP_KEY, annotationToolTip)
                    }
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTooltipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTextView.setText(toolTip.title)
        binding.bodyTextView.setText(toolTip.body)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding once the view is destroyed stops the fragment holding on to the
        // old view hierarchy.
        _binding = null
    }
}
