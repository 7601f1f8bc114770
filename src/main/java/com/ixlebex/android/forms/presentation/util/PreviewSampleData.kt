/*
 * Holds fixed sample values for previews: lorem ipsum strings of set sizes and shapes, titles and
 * descriptions in short and long forms, index-based sample user names, emails and user uids, and
 * one SVG markup string. Nothing here keeps state or depends on call order. The index lookups are
 * pure functions, so the same index always yields the same value. The nested objects only group
 * the values by kind, and callers reach them through paths such as
 * PreviewSampleData.Text.oneSentence.
 */
package com.ixlebex.android.forms.presentation.util

import com.ixlebex.pgfoundation.UserUid

object PreviewSampleData {
    /**
     * Groups the string samples, plus oneNumber, an Int constant kept alongside them.
     */
    object Text {
        const val oneNumber = 1
        const val oneSentence = "Lorem ipsum dolor sit amet, consectetur adipiscing elit."
        /**
         * A single block with no line breaks. It holds the same text as longDescription, but the
         * two are separate constants, so editing one leaves the other unchanged.
         */
        const val oneParagraph =
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                "Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. " +
                "Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. " +
                "Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. " +
                "Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet " +
                "hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis " +
                "commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare " +
                "purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, " +
                "porttitor sit amet placerat ut, placerat quis diam."
        /**
         * Ends in two newline characters. A layout that keeps trailing line breaks shows an empty
         * line after the sentence, while one that trims them does not.
         */
        const val oneParagraphEndsOnBlankLine =
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                "Sed sed elit est.\n\n"
        const val shortTitle = "Short Title"
        /**
         * One line of text with no breaks, so where it wraps depends only on the available width.
         */
        const val longTitle = "This is a Pretty Long Title, For a Title, but Could it be Longer?"
        const val shortDescription = "Short description here."
        const val longDescription =
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                "Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. " +
                "Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. " +
                "Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. " +
                "Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet " +
                "hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis " +
                "commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare " +
                "purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, " +
                "porttitor sit amet placerat ut, placerat quis diam."

        /**
         * Maps indices 1 to 5 to five distinct names. Every other Int, including 0 and negatives,
         * falls through to the default, so indices 0, 6 and -1 all give the same name.
         * getUserEmail follows the same branches, so any index outside 1 to 5 gives the default of
         * both.
         */
        fun getUserDisplayName(index: Int): String = when(index) {
            1 -> "Jane Doe"
            2 -> "John Smith"
            3 -> "Jane Smith"
            4 -> "John Johnson"
            5 -> "Jane Johnson"
            else -> "John Doe"
        }

        /**
         * Uses the same index branches as getUserDisplayName. Every value sits under the reserved
         * example top-level domain, so none of them is a deliverable address.
         */
        fun getUserEmail(index: Int): String = when(index) {
            1 -> "jane.doee@company.example"
            2 -> "john.smith@company.example"
            3 -> "jane.smith@company.example"
            4 -> "john.johnson@company.example"
            5 -> "jane.johnson@company.example"
            else -> "john.doe@company.example"
        }

        /**
         * Declared as val rather than const val. Unlike the constants above, it cannot be used
         * where a compile-time constant is required, such as an annotation argument. The two
         * paragraphs are split by two newline characters, and the string has no trailing newline.
         */
        val twoParagraphs =
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                "Suspendisse odio est, fermentum a suscipit ut, feugiat ut nisl. Nulla faucibus efficitur " +
                "mattis. Proin a elit dignissim justo consequat volutpat nec in orci. Nunc a magna fringilla, " +
                "efficitur risus sit amet, commodo nunc. Sed dui velit, placerat in convallis a, congue non " +
                "turpis. Praesent sollicitudin, ex at molestie luctus, libero justo rutrum mauris, et dictum " +
                "lacus eros quis arcu. Suspendisse venenatis efficitur nisi a viverra. Sed feugiat mi eget est " +
                "mollis consectetur. Praesent porttitor, urna at rhoncus semper, orci purus viverra augue, quis " +
                "rhoncus enim diam quis ligula. Vivamus a metus quis eros aliquet interdum eu ut tellus. Morbi " +
                "auctor, velit ut placerat pellentesque, magna nunc blandit eros, sit amet lacinia arcu purus " +
                "ac dolor. Duis eget mattis sem, eu scelerisque metus.\n\n" +
                "Mauris ac eros tellus. Aliquam sed odio ut lacus efficitur volutpat. Quisque tempor, tortor " +
                "id scelerisque auctor, nisl ligula egestas erat, id varius ante mauris ut dolor. Ut a tempus " +
                "tellus. Aliquam cursus, felis ut eleifend commodo, odio felis accumsan massa, nec tempus lorem " +
                "nulla sit amet eros. Sed aliquet imperdiet lorem eget tincidunt. Cras eget commodo massa, sed " +
                "egestas nunc. Sed id metus fringilla quam elementum efficitur vitae ac orci. Nunc quis ipsum " +
                "eu risus tempor hendrerit eget at felis. Nam consequat mauris eu egestas efficitur. Aliquam nec " +
                "leo eu turpis viverra finibus. Donec malesuada mauris massa, ut rhoncus sem pulvinar suscipit. " +
                "Donec a ullamcorper enim. Morbi et ultricies urna."

        /**
         * Three paragraphs, each pair separated by two newline characters, with no newline after
         * the last. Splitting the string on a blank line yields exactly three parts.
         */
        val threeParagraphs =
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                "Proin vel egestas lacus. Suspendisse in auctor arcu. Praesent convallis lorem nibh, " +
                "congue rhoncus velit porttitor in. In auctor, elit quis viverra interdum, mi urna feugiat est, " +
                "id ornare nibh est eu ex. Proin nibh enim, varius sit amet sem quis, rutrum blandit mi. " +
                "Integer bibendum aliquet mattis. Nullam venenatis odio sed nunc sodales, nec porta nunc auctor. " +
                "Nulla in metus sollicitudin, ornare nisi vel, consequat nibh. Vivamus gravida mauris a bibendum " +
                "ultricies. Mauris id metus ac nunc fringilla efficitur. Cras at mattis neque. Vivamus congue " +
                "gravida odio, nec gravida lacus pharetra tincidunt. Donec ut libero commodo, ultricies ligula ac, " +
                "commodo augue. Nunc pulvinar felis nunc, eu rhoncus lacus tincidunt quis. " +
                "In hac habitasse platea dictumst.\n\n" +
                "Pellentesque tortor ipsum, porttitor ac nibh in, aliquam molestie libero. Integer ornare non " +
                "augue in molestie. Nullam laoreet, nunc vel venenatis congue, sem orci placerat metus, et laoreet " +
                "lectus sem in urna. Fusce urna est, blandit at hendrerit quis, accumsan ut metus. Quisque ultrices, " +
                "diam in sollicitudin consectetur, nunc diam efficitur turpis, nec mattis orci ligula non quam. " +
                "Nulla sit amet dui nec est ultricies laoreet. Integer sed enim eu mi maximus gravida. Suspendisse " +
                "accumsan, quam sed dignissim suscipit, orci ex mattis est, sit amet faucibus diam dolor ut tellus. " +
                "Nullam lorem ligula, faucibus eget metus non, cursus rhoncus lectus. Nulla pulvinar enim eget " +
                "luctus sodales. Donec eu lacus lobortis, facilisis metus nec, hendrerit dolor. Vestibulum quis " +
                "ornare risus. Curabitur posuere tincidunt leo, et aliquet leo pellentesque ornare.\n\n" +
                "Vestibulum ante ipsum primis in faucibus orci luctus et ultrices posuere cubilia curae; " +
                "Sed mattis vestibulum vestibulum. Donec imperdiet magna lectus, pulvinar commodo justo cursus at. " +
                "Praesent semper metus vitae luctus malesuada. In hac habitasse platea dictumst. Vestibulum " +
                "suscipit ante tellus, luctus convallis metus ornare vel. Nulla non finibus metus, non pharetra " +
                "neque. Mauris eget lorem mi. Pellentesque placerat purus in nisi viverra, in viverra eros tempor. " +
                "Class aptent taciti sociosqu ad litora torquent per conubia nostra, per inceptos himenaeos. Proin " +
                "leo risus, tincidunt sit amet orci sed, accumsan auctor tortor. Duis auctor, augue ut pulvinar " +
                "convallis, lacus odio eleifend nibh, nec tincidunt massa ex at dolor. Integer tempor nisl " +
                "venenatis elementum facilisis."

        /**
         * Two prose paragraphs are followed by a block of two lines, each starting with a hyphen
         * and a space. The two list lines are joined by a single newline rather than a blank line,
         * so splitting on blank lines gives three parts, with both items together in the last
         * part. Nothing follows the last item.
         */
        val twoParagraphsWithList =
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                "Nulla cursus libero in lectus aliquet dapibus. Mauris volutpat viverra libero, " +
                "non pellentesque enim. Cras sollicitudin ut tortor quis bibendum. " +
                "Donec faucibus hendrerit condimentum. Morbi quis quam vel lectus imperdiet finibus. " +
                "Nullam aliquet molestie purus efficitur congue. Nulla facilisi. " +
                "Phasellus nisi dolor, ullamcorper et purus nec, facilisis mattis ipsum. " +
                "Cras vitae suscipit ipsum.\n\n" +
                "Cras venenatis ut orci non consectetur. Proin malesuada in mi nec bibendum. " +
                "Maecenas ut felis a diam aliquam tincidunt. In hac habitasse platea dictumst. " +
                "Integer scelerisque tortor et ipsum mattis rhoncus. Vestibulum bibendum hendrerit " +
                "turpis id pulvinar. Fusce bibendum felis et nulla dapibus, sed ullamcorper libero " +
                "sagittis. Nunc in mollis diam. " +
                "Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis " +
                "egestas.\n\n" +
                "- Lorem ipsum dolor sit amet, consectetur adipiscing elit.\n" +
                "- Vestibulum lacinia lectus et magna pharetra mollis."
    }
    object Uid {
        /**
         * Builds a UserUid by prefixing "user" to the index: index 3 gives user3, and -1 gives
         * user-1. Unlike the name and email lookups, it has no fallback. Indices 0 and 6 therefore
         * give different uids, even though both map to the default name and email.
         */
        fun getUserUid(index: Int) = UserUid("user$index")
    }
    object Svg {
        /**
         * A complete SVG document held as an escaped string. Its viewBox of 0 0 14 20 matches its
         * width and height attributes, it draws one path with a fixed fill color, and the root
         * element has no fill. The inner quotes must stay escaped for the constant to compile.
         */
        const val lightningBolt =
            "<svg width=\"14\" height=\"20\" viewBox=\"0 0 14 20\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\"><path d=\"M.81 20a.83.83 0 0 1-.42-.13.76.76 0 0 1-.28-.87l3-8H1.94a.76.76 0 0 1-.64-.36.73.73 0 0 1 0-.73l4.5-9A.74.74 0 0 1 6.47.5h6.75a.74.74 0 0 1 .62 1.16l-3.75 5.61h3.1a.75.75 0 0 1 .7.47.759.759 0 0 1-.2.83L1.32 19.82a.78.78 0 0 1-.51.18ZM3.15 9.5h1a.75.75 0 0 1 .7 1.01L2.6 16.62l8.65-7.85H8.69a.76.76 0 0 1-.63-1.17L11.79 2H6.9L3.15 9.5Z\" fill=\"#3C3C3C\"/></svg>"
    }
}
