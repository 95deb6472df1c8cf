/*
 * Spaces items in a GridLayoutManager grid evenly. Each item's column comes from its adapter
 * position modulo the span count, so every item is assumed to fill one span. The left and right
 * insets are split so that every gap between columns equals spacing. With includeEdge, the outer
 * edges and the first row's top also get spacing.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 左右边距一致 的 GridLayoutManager <br/>
 * [前提] include边 includeEdge = true即是否要头尾边距 (假设同边距)
 */
class GridSpacingItemDecoration(private val spacing: Int, private val includeEdge: Boolean = true) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as GridLayoutManager? ?: return
        val totalSpan = layoutManager.spanCount
        val position = parent.getChildAdapterPosition(view)

        val column = position % totalSpan
        if (includeEdge) {
            // For example, with spacing 12 and 3 spans, columns 0, 1 and 2 get left and right
            // insets of 12/4, 8/8 and 4/12, so each inner gap is 4+8=12.
            outRect.left = spacing - column * spacing / totalSpan
            outRect.right = (column + 1) * spacing / totalSpan
            if (position < totalSpan) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // With the same numbers, the insets are 0/8, 4/4 and 8/0, which leaves no outer
            // margin.
            outRect.left = column * spacing / totalSpan
            outRect.right = spacing - (column + 1) * spacing / totalSpan
            if (position >= totalSpan) {
                outRect.top = spacing
            }
        }
    }
}
