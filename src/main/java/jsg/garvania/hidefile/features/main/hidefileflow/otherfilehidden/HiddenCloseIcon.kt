package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import dramevik.photovideolocker.hidephotovideo.R
import kotlinx.coroutines.delay

internal suspend fun OtherFileFragment.showHiddenCloseIcon() {
    delay(500)
    binding.headerLayout.hiddenIcon.setImageResource(R.drawable.ic_hidden_close)
}
