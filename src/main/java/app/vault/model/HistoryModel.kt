/*
 * Holds one visited page: its address, title, time stamp and a selection flag.
 */
package app.vault.model

data class HistoryModel (val url:String ,val title:String, var timestamp:Long ,var isSelected:Boolean = false){

    override fun toString(): String {
        return "HistoryModel(url=$url, title=$title, timestamp=$timestamp, isSelected=$isSelected)"
    }
}
