/*
 * Turns a report-generated event into an HTML send intent. The subject combines the report title
 * with the formatted form date when there is one, and the report URL goes in as the text. The
 * intent is started only if some activity can handle it. Otherwise a toast is shown on the
 * fragment's view.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import android.content.Intent

import com.jakewharton.rxrelay2.Relay
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.ui.formatters.FormDateTimeFormatter

internal class FormInstanceScreenFragmentReportEmail(private val relay:Relay<*>,private val fragment:FormInstanceScreenFragment):Function1<FormInstanceScreenViewModel.Event.ReportGeneratedEmail,Unit>{
override fun invoke(it:FormInstanceScreenViewModel.Event.ReportGeneratedEmail){
val formattedExportDayTime=it.formDate?.format(FormDateTimeFormatter.defaulDateFormatter())
val reportTitle=(if(formattedExportDayTime!=null)fragment.getString(R.string.acc_form_instance_export_report_title_template,it.reportTitle,formattedExportDayTime)else it.reportTitle)!!
val intent=Intent("android.intent.action.SEND")
intent.type="text/html"
intent.putExtra("android.intent.extra.SUBJECT",reportTitle)
intent.putExtra("android.intent.extra.TEXT",it.url)
// An empty list means no installed app accepts this send intent, and starting it anyway would
// throw ActivityNotFoundException.
val emailApps=fragment.requireContext().packageManager.queryIntentActivities(intent,0)
if(emailApps.isNotEmpty())fragment.requireActivity().startActivity(intent)else{
val view=fragment.view
// When the fragment has no view, the toast is skipped and nothing is shown.
if(view!=null){
val config=AlloyToast.Config(fragment.getString(R.string.acc_form_instance_export_no_email_app_found),false)
AlloyToast.make(view,config,0).show()
}
}
}
}
