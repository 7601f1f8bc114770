/*
 * Renders a project list section header as an Epoxy model, with a title and an optional HTML
 * description that is hidden when it is null or empty.
 */
package com.ixlebex.android.project.list.model

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloySectionHeaderLarge
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.helpers.Utils

abstract class ProjectListHeaderModel(
  var title: String
) : EpoxyModelWithHolder<ProjectListHeaderModel.Holder>() {

  var descriptionText: String? = null

  public override fun bind(holder: Holder) {
    holder.title.text = title
    // For a null or empty description the text is also cleared, not only hidden, so a recycled
    // holder drops the previous header's text.
    if (TextUtils.isEmpty(descriptionText)) {
      holder.descriptionView.text = ""
      holder.descriptionView.visibility = View.GONE
    } else {
      // The description is parsed as HTML through Utils.fromHtml, not shown as plain text.
      holder.descriptionView.text = Utils.fromHtml(descriptionText)
      holder.descriptionView.visibility = View.VISIBLE
    }
  }

  override fun getDefaultLayout(): Int {
    return R.layout.project_list_header
  }

  class Holder : KotlinEpoxyHolder() {
    val title by bind<AlloySectionHeaderLarge>(R.id.titleView)
    val descriptionView by bind<TextView>(R.id.descriptionView)
  }
}
