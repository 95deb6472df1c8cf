package adapters

/** The row holder under the name some adapters use. */
typealias BaseViewHolder = adapter.BaseViewHolder<*>
