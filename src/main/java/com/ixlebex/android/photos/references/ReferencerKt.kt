/*
 * Maps each photo Referencer to an analytics NavigationSource; JvmName sets the Java class name
 * for these functions to ReferencerKt.
 */
@file:JvmName("ReferencerKt")

package com.ixlebex.android.photos.references

import com.evrinex.analyticslib.NavigationSource

/**
 * Several referencers share one source: Asset and AssetSystem give ASSET, the three form kinds
 * give FORM, ScheduleActivity and PlanTask give SCHEDULE, and Project gives GALLERY.
 */
internal fun Referencer.toNavigationSource() = when (this) {
    is Referencer.Asset -> NavigationSource.ASSET
    is Referencer.AssetSystem -> NavigationSource.ASSET
    is Referencer.Form -> NavigationSource.FORM
    is Referencer.PGForm -> NavigationSource.FORM
    is Referencer.FormItem -> NavigationSource.FORM
    is Referencer.Issue -> NavigationSource.ISSUE_LOG
    is Referencer.MeetingItem -> NavigationSource.MEETINGS
    is Referencer.ScheduleActivity -> NavigationSource.SCHEDULE
    is Referencer.PlanTask -> NavigationSource.SCHEDULE
    is Referencer.Rfi -> NavigationSource.RFI
    is Referencer.Stamp -> NavigationSource.SHEET
    is Referencer.Submittal -> NavigationSource.SUBMITTALS
    is Referencer.Project -> NavigationSource.GALLERY
}
