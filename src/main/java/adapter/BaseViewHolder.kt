package adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A holder for one list row, keeping the row's binding. */
open class BaseViewHolder<out B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
