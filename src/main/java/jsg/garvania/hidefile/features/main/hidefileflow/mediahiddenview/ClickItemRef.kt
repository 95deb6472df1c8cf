/*
 * Forwards a clicked hidden-file item to the fragment's click handler through a plain function
 * type.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import jsg.garvania.hidefile.domain.data.HiddenFileItem as FileModel

/**
 * Bound reference to [MediaHiddenViewFragment.onClickItemView].
 */
internal class ClickItemRef(private val receiver: Any?) : (FileModel) -> Unit {

    /**
     * The cast runs on each call, so a wrong or null receiver fails here.
     */
    override fun invoke(p0: FileModel) {
        (receiver as MediaHiddenViewFragment).onClickItemView(p0)
    }
}
