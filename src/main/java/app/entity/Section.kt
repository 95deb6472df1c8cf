/*
 * Holds a section's title, count and flags; position defaults to zero.
 */
package app.entity

class Section
constructor(
    val position: Int = 0,
    val title: String,
    val count: Int,
    val flags: Int,
) {

    companion object
}
