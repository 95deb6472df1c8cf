package ui

import androidx.fragment.app.Fragment
import common.WindowUtils

/** Height of the system navigation bar, in pixels, for the fragment's context. */
fun navigationBarHeight(fragment: Fragment): Int = WindowUtils.getNavigationBarHeight(fragment.requireContext())
