/*
 * Row holder that looks up the text1 TextView once, so that binding reuses it.
 */
package com.ixlebex.android.components.team

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.components.R

class GroupNameHolder(root: View) : RecyclerView.ViewHolder(root) {
    val groupName: TextView = root.findViewById(R.id.text1)
}
