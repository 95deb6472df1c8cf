package jsg.garvania.hidefile.features.main.settingflow

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Lấy [ViewModelStore] của Activity chứa fragment.
 *
 * @param fragment Fragment có Activity cung cấp [ViewModelStore].
 */
private class ActivityStoreProvider(
    private val fragment: Fragment,
) : (() -> ViewModelStore) {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
