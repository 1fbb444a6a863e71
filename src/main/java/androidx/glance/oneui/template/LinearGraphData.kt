package androidx.glance.oneui.template

/**
 *  Part of the Template API, LinearGraphData is a data class to hold the data for a linear graph.
 */
public class LinearGraphData internal constructor(
    internal val linearGraph: LinearGraph,
    internal val textList: TypedTextListData,
) {
    /**
     * Constructor to create a LinearGraphData holding a text data.
     */
    public constructor(
        linearGraph: LinearGraph,
        text: TypedTextData,
    ) : this(linearGraph, TypedTextListData(listOf(text)))
}
