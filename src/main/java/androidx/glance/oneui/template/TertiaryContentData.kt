package androidx.glance.oneui.template

import androidx.glance.layout.Alignment

/**
 * TertiaryContentData class contains data for the tertiary content. It can be created with
 * various parameters: a TypedTextListData, one or two TypedTextData, one or two
 * LinearProgressData, a StackedGraphData or a ListData.
 */
public class TertiaryContentData private constructor(
    internal val alignWithSecondaryContent: Alignment.Horizontal,
    internal val textList: TypedTextListData? = null,
    internal val firstProgressBar: LinearProgressData? = null,
    internal val secondProgressBar: LinearProgressData? = null,
    internal val stackedGraph: StackedGraphData? = null,
    internal val list: ListData? = null
) {

    /**
     * Create TertiaryContentData class with TypedTextListData.
     */
    public constructor(
        textList: TypedTextListData,
        alignWithSecondaryContent: Alignment.Horizontal = Alignment.End
    ) : this(alignWithSecondaryContent, textList, null, null, null, null)

    /**
     * Create TertiaryContentData class with one or two TypedTextData.
     */
    public constructor(
        firstText: TypedTextData,
        secondText: TypedTextData? = null,
        alignWithSecondaryContent: Alignment.Horizontal = Alignment.End
    ) : this(
        alignWithSecondaryContent,
        TypedTextListData(
            if (secondText != null) listOf(firstText, secondText) else listOf(firstText)
        ),
        null,
        null,
        null,
        null
    )

    /**
     * Create TertiaryContentData class with one or two LinearProgressData.
     */
    public constructor(
        firstProgressBar: LinearProgressData,
        secondProgressBar: LinearProgressData? = null,
        alignWithSecondaryContent: Alignment.Horizontal = Alignment.End
    ) : this(
        alignWithSecondaryContent,
        null,
        firstProgressBar,
        secondProgressBar,
        null,
        null
    )

    /**
     * Create TertiaryContentData class with StackedGraphData.
     */
    public constructor(
        stackedGraph: StackedGraphData,
        alignWithSecondaryContent: Alignment.Horizontal = Alignment.End
    ) : this(alignWithSecondaryContent, null, null, null, stackedGraph, null)

    /**
     * Create TertiaryContentData class with ListData.
     */
    public constructor(
        list: ListData,
        alignWithSecondaryContent: Alignment.Horizontal = Alignment.End
    ) : this(alignWithSecondaryContent, null, null, null, null, list)
}
