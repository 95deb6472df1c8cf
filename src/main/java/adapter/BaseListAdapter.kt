package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import executors.AppExecutors

/**
 * A list adapter whose rows are view bindings: the list is diffed on the app's disk executor,
 * [createBinding] makes a row and [bindItem] fills it with its item.
 */
abstract class BaseListAdapter<T>(
    appExecutors: AppExecutors,
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, BaseViewHolder<*>>(
    AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(appExecutors.diskIO).build()
) {
    protected abstract fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding

    abstract fun bindItem(itemBinding: ViewBinding, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        BaseViewHolder(createBinding(parent, viewType))

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        bindItem(holder.binding, getItem(position))
    }
}
