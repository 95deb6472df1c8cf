package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

// The vault screens of this half name the tab kind and the Hilt base from the other half.

typealias HiddenItemType = jsg.garvania.hidefile.features.main.hidefileflow.mediahidden.HiddenItemType

typealias TabType = HiddenItemType

typealias MediaHiddenEvent = MediaHiddenAction

typealias HiltBaseFragment = jsg.garvania.hidefile.features.main.hidefileflow.mediahidden.HiltBaseFragment

/** The pager of the file and folder tabs. */
fun MediaHiddenPagerAdapter(fragments: List<androidx.fragment.app.Fragment>, fm: androidx.fragment.app.FragmentManager, lifecycle: androidx.lifecycle.Lifecycle) =
    jsg.garvania.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenPagerAdapter(fragments, fm, lifecycle)
