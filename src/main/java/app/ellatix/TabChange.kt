package app.ellatix

import java.io.Serializable

/**
 * Where the statistics tab scrolls when the journal asks for it: the chart row [viewId] and the
 * page [position] of its pager (-1: the row has no pages to pick).
 */
data class TabChange(val viewId: Int, val position: Int) : Serializable
