package androidx.glance.oneui.template

import androidx.glance.layout.Alignment

/**
 * Represents the secondary content data of a template, including text, progress bar, and list data.
 *
 * @constructor Creates an instance of [SecondaryContentData] directly from constructor should
 *   define every attributes of this class, so for convenience, create the instance via below
 *   constructors.
 * @param[alignWithPrimaryContent] the position for secondary content to aligned with primary
 *   content.
 * @param[textList] text list data for secondary content.
 */
class SecondaryContentData
/**
 * Callers go through the secondary constructors. Each fills one kind of content (a text list, a
 * list, or progress bars) and leaves the others null. The TypedText constructor drops a null
 * secondText via listOfNotNull, so passing only firstText gives a one-item text list.
 */
internal constructor(
    internal val alignWithPrimaryContent: Alignment.Vertical,
    internal val textList: TypedTextListData? = null,
    internal val firstProgressBar: LinearProgressData? = null,
    internal val secondProgressBar: LinearProgressData? = null,
    internal val list: ListData? = null,
) {
    // Here the alignment comes after the content, while the primary constructor takes it first. It
    // defaults to Alignment.Bottom.
    constructor(
        textList: TypedTextListData,
        alignWithPrimaryContent: Alignment.Vertical = Alignment.Bottom
    ) : this(alignWithPrimaryContent, textList = textList)

    // Only list is set. The text list and both progress bars stay null.
    constructor(
        list: ListData,
        alignWithPrimaryContent: Alignment.Vertical = Alignment.Bottom
    ) : this(alignWithPrimaryContent, list = list)

    /**
     * Represents the secondary content data with a first progress bar and an optional second
     * progress bar.
     *
     * @param[firstProgressBar] first progress bar data.
     * @param[secondProgressBar] optional second progress bar data.
     */
    constructor(
        firstProgressBar: LinearProgressData,
        secondProgressBar: LinearProgressData? = null,
        alignWithPrimaryContent: Alignment.Vertical = Alignment.Bottom
    ) : this(
        alignWithPrimaryContent,
        firstProgressBar = firstProgressBar,
        secondProgressBar = secondProgressBar,
    )

    /**
     * Represents the secondary content data using just one or two primary and secondary TypedTexts.
     *
     * @param[firstText] first typed text data.
     * @param[secondText] optional second typed text data.
     */
    constructor(
        firstText: TypedTextData,
        secondText: TypedTextData? = null,
        alignWithPrimaryContent: Alignment.Vertical = Alignment.Bottom
    ) : this(
        alignWithPrimaryContent,
        textList = TypedTextListData(
            listOfNotNull(
                firstText,
                secondText,
            ),
        ),
    )
}
