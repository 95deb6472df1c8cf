/*
 * Sealed base for list entries; each entry gives a view type and a label.
 */
package app.vault.model

sealed class ListItem {
    abstract val viewType: Int
    abstract val label: String
}
