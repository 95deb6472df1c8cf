package jsg.garvania.hidefile.features.main

import com.example.base.fragment.Screen

/**
 * What the home screen and its dialogs ask the main screen to do; MainSharedViewModel turns each
 * into a MainEvent.
 */
sealed class MainAction {
    data class OpenFile(val targetScreen: Screen) : MainAction()
    data class OpenSetting(val targetScreen: Screen) : MainAction()
    data class OpenFeedback(val isFromRate: Boolean = false) : MainAction()
    object RateApp : MainAction()
    object RemoveAds : MainAction()
    object ChangeLanguage : MainAction()
}
