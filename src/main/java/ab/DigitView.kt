package ab

import android.view.View
import android.widget.TextView

/** One digit slot of the PIN field: its view and the digit it holds ("" when empty). */
class DigitView(val view: View, private var text: String) {

    fun getText(): String = text

    fun setText(value: String) {
        text = value
        (view as? TextView)?.text = value
    }

    fun clear() = setText("")
}
