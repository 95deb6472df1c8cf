package picker

import android.content.Intent

/** System pickers for the files a user adds to the vault, several at a time. */
object PickerIntents {
    @JvmStatic
    fun photoIntent(): Intent = pick("image/*")

    @JvmStatic
    fun videoIntent(): Intent = pick("video/*")

    @JvmStatic
    fun otherFilesIntent(): Intent = pick("*/*")

    private fun pick(type: String): Intent = Intent(Intent.ACTION_GET_CONTENT)
        .setType(type)
        .addCategory(Intent.CATEGORY_OPENABLE)
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
}
