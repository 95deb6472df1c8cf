package extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ViewExt {
    /** Draws [view] into a bitmap of its width and the given height (at least 1 pixel each). */
    fun captureView(view: View, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
