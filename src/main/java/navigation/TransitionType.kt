package navigation

import androidx.fragment.app.FragmentTransaction

/** How a screen comes in: DETAIL opens over the current one, MODAL fades in. */
enum class TransitionType { DETAIL, MODAL }

fun FragmentTransaction.applyTransition(type: TransitionType): FragmentTransaction = setTransition(
    when (type) {
        TransitionType.DETAIL -> FragmentTransaction.TRANSIT_FRAGMENT_OPEN
        TransitionType.MODAL -> FragmentTransaction.TRANSIT_FRAGMENT_FADE
    }
)
