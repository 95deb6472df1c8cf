/*
 * Holds one browser tab: an id, an optional icon and page capture as bytes, a title, an address, a
 * selection flag and a fragment tag. toString prints the arrays' contents.
 */
package app.vault.model

data class TabWeb(
    var id: Int,
    var icon: ByteArray? = null,
    var title:String?,
    var captureThumb:ByteArray?,
    var url :String?,
    var isSelected :Boolean = false,
    var fragmentTag:String="",
    var isGoBack:Boolean = false,
){
    /** The page capture the tab list shows. */
    val thumbnail: ByteArray? get() = captureThumb

    override fun toString(): String {
        return "TabWeb(id=$id, icon=${icon?.contentToString()}, title=$title, captureThumb=${captureThumb?.contentToString()}, url=$url, isSelected=$isSelected, fragmentTag=$fragmentTag, isGoBack=$isGoBack)"
    }
}
