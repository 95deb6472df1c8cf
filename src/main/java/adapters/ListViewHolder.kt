package adapters

/** A list row holder of any binding. */
typealias ListViewHolder = adapter.BaseViewHolder<*>
