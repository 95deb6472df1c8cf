/*
 * Holds a bookmark's title plus a mutable url and timestamp.
 */
package app.entity

class Bookmark(
    var url: String,
    val title:String,
    var timestamp: Long
) {

    companion object
}
