/*
 * Holds fixed sample display models: two lists of form list items, a carousel of template cards, a
 * mixed list of folders and templates, and a US number formatter. All of them are plain vals on a
 * Kotlin object, so each one is built once and then shared by every reader. The entries vary
 * title, description, author and location lengths, and they step form numbers downward, so short
 * and very long text appear side by side.
 */
package com.ixlebex.android.forms.presentation.util

import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.android.forms.domain.models.common.FormTemplateCarouselDisplayModel
import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import kotlinx.collections.immutable.toImmutableList
import java.text.NumberFormat
import java.time.LocalDate
import java.util.Locale

/**
 * Because this is an object, every property below is initialized together, in declaration order,
 * on the first access to any member. Even reading only draftCountFormatter builds all the lists.
 */
object FormsMockedData {
    /**
     * Form numbers step down 1280, 720, 480, 240, and only the last item has a long title.
     * LocalDate.now() runs once at initialization, so these dates stay on the day of first access
     * and do not advance in a long-running process.
     */
    internal val listFormLists = listOf(
        FormListItemDisplayModel(
            formInstanceUid = FormInstanceUid("1"),
            formTemplateUid = FormTemplateUid("A"),
            formNum = 1280L,
            titleText = "Short Title",
            date = LocalDate.now(),
            descriptionText = "Lorem ipsum",
            updatedByText = "John Doe",
            status = FormInstanceStatus.IN_PROGRESS,
            locationText = "San Rafael, CA",
            isChevronVisible = true,
        ),
        FormListItemDisplayModel(
            formInstanceUid = FormInstanceUid("2"),
            formTemplateUid = FormTemplateUid("B"),
            formNum = 720L,
            titleText = "Short Title",
            date = LocalDate.now(),
            descriptionText = "Lorem ipsum",
            updatedByText = "John Doe",
            status = FormInstanceStatus.IN_PROGRESS,
            locationText = "Barcelona, Spain",
            isChevronVisible = true,
        ),
        FormListItemDisplayModel(
            formInstanceUid = FormInstanceUid("3"),
            formTemplateUid = FormTemplateUid("C"),
            formNum = 480L,
            titleText = "Short Title",
            date = LocalDate.now(),
            descriptionText = "Lorem ipsum",
            updatedByText = "John Doe",
            status = FormInstanceStatus.IN_PROGRESS,
            locationText = "Portland, OR",
            isChevronVisible = true,
        ),
        FormListItemDisplayModel(
            formInstanceUid = FormInstanceUid("4"),
            formTemplateUid = FormTemplateUid("D"),
            formNum = 240L,
            titleText = "This is a Pretty Long Title, For a Title, but Could it be Longer?",
            date = LocalDate.now(),
            descriptionText = "Lorem ipsum",
            updatedByText = "John Doe",
            status = FormInstanceStatus.IN_PROGRESS,
            locationText = "Salem, OR",
            isChevronVisible = true,
        ),
    ).toImmutableList()

    /**
     * This function is public, while the property it returns is internal, so it is the route to
     * that list from outside the module. Each call returns the same immutable instance, not a
     * copy.
     */
    fun getListFormLists() = listFormLists

    /**
     * with binds the daily-report string resource id as this, so every carousel item below gets
     * that same Int id as its type, not resolved text.
     */
    val formTemplateCarouselDisplayModel = with(R.string.acc_form_template_type_daily_report) {
        // All seven items share FormTemplateUid("1") and the same type id, so they differ only by
        // title: four short titles, then three long ones.
        FormTemplateCarouselDisplayModel(
            listOf(
                FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel(
                    formTemplateUid = FormTemplateUid("1"),
                    formTemplateTypeResId = this,
                    formTemplateTitleText = "Short Title",
                ),
                FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel(
                    formTemplateUid = FormTemplateUid("1"),
                    formTemplateTypeResId = this,
                    formTemplateTitleText = "Short Title",
                ),
                FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel(
                    formTemplateUid = FormTemplateUid("1"),
                    formTemplateTypeResId = this,
                    formTemplateTitleText = "Short Title",
                ),
                FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel(
                    formTemplateUid = FormTemplateUid("1"),
                    formTemplateTypeResId = this,
                    formTemplateTitleText = "Short Title",
                ),
                FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel(
                    formTemplateUid = FormTemplateUid("1"),
                    formTemplateTypeResId = this,
                    formTemplateTitleText = "This is a Pretty Long Title, For a Title, but Could it be Longer?",
                ),
                FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel(
                    formTemplateUid = FormTemplateUid("1"),
                    formTemplateTypeResId = this,
                    formTemplateTitleText = "This is a Pretty Long Title, For a Title, but Could it be Longer?",
                ),
                FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel(
                    formTemplateUid = FormTemplateUid("1"),
                    formTemplateTypeResId = this,
                    formTemplateTitleText = "This is a Pretty Long Title, For a Title, but Could it be Longer?",
                ),
            ).toImmutableList()
        )
    }

    /**
     * Compared with listFormLists, this list leaves isChevronVisible at the constructor's default,
     * uses a different author text, and adds a fifth item. That item has uid "5", template "F" and
     * form number 120, and it is the only entry whose description, author and location are all
     * long. Its dates are fixed at first access in the same way.
     */
    val listFormListItemDisplayModel = listOf(
        FormListItemDisplayModel(
            formInstanceUid = FormInstanceUid("1"),
            formTemplateUid = FormTemplateUid("A"),
            formNum = 1280,
            titleText = "Short Title",
            date = LocalDate.now(),
            descriptionText = "Lorem ipsum",
            updatedByText = "Created by Otto D.",
            status = FormInstanceStatus.IN_PROGRESS,
            locationText = "San Rafael, CA",
        ),
        FormListItemDisplayModel(
            formInstanceUid = FormInstanceUid("2"),
            formTemplateUid = FormTemplateUid("B"),
            formNum = 720,
            titleText = "Short Title",
            date = LocalDate.now(),
            descriptionText = "Lorem ipsum",
            updatedByText = "Created by Otto D.",
            status = FormInstanceStatus.IN_PROGRESS,
            locationText = "Barcelona, Spain",
        ),
        FormListItemDisplayModel(
            formInstanceUid = FormInstanceUid("3"),
            formTemplateUid = FormTemplateUid("C"),
            formNum = 480,
            titleText = "Short Title",
            date = LocalDate.now(),
            descriptionText = "Lorem ipsum",
            updatedByText = "Created by Otto D.",
            status = FormInstanceStatus.IN_PROGRESS,
            locationText = "Portland, OR",
        ),
        FormListItemDisplayModel(
            formInstanceUid = FormInstanceUid("4"),
            formTemplateUid = FormTemplateUid("D"),
            formNum = 240,
            titleText = "This is a Pretty Long Title, For a Title, but Could it be Longer?",
            date = LocalDate.now(),
            descriptionText = "Lorem ipsum",
            updatedByText = "Created by Otto D.",
            status = FormInstanceStatus.IN_PROGRESS,
            locationText = "Salem, OR",
        ),
        FormListItemDisplayModel(
            formInstanceUid = FormInstanceUid("5"),
            formTemplateUid = FormTemplateUid("F"),
            formNum = 120,
            titleText = "This is a Pretty Long Title, For a Title, but Could it be Longer?",
            date = LocalDate.now(),
            descriptionText = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
            updatedByText = "Created by Otto Desc who is a mysterious figure spanning many industries",
            status = FormInstanceStatus.IN_PROGRESS,
            locationText = "Ciudad Mexico but for some reason longer to test long text",
        )
    ).toImmutableList()

    /**
     * With the locale fixed to US, output is the same whatever the device locale: thousands are
     * grouped with commas, so 1000 formats as "1,000" and 100 as "100".
     */
    val draftCountFormatter = NumberFormat.getInstance(Locale.US)

    /**
     * Six folders come before three templates, and every entry passes false as its last argument.
     * The templates' numeric arguments step through 0, 100 and 1000. Each id comes from the
     * no-argument FormFolderUid() or FormTemplateUid() constructor, and these ids stay fixed once
     * the object initializes. Unlike the other lists, this one is not converted with
     * toImmutableList, so its type is a plain List.
     */
    val listDisplayModels = listOf(
        FormsTemplateFolderModel.Folder(FormFolderUid(), "Form Folder 1", false),
        FormsTemplateFolderModel.Folder(FormFolderUid(), "Form Folder 2", false),
        FormsTemplateFolderModel.Folder(FormFolderUid(), "Form Folder 3",false),
        FormsTemplateFolderModel.Folder(FormFolderUid(), "Form Folder 4",false),
        FormsTemplateFolderModel.Folder(FormFolderUid(), "Form Folder 5",false),
        FormsTemplateFolderModel.Folder(FormFolderUid(), "Form Folder 6",false),
        FormsTemplateFolderModel.Template(FormTemplateUid(), "Form Template 1",0, false),
        FormsTemplateFolderModel.Template(FormTemplateUid(), "Form Template 2",100, false),
        FormsTemplateFolderModel.Template(FormTemplateUid(), "Form Template 3", 1000, false),
    )
}
