package com.example.base.fragment

/** The app's screens; [label] names a screen in analytics and in the "EXTRA_FROM" extras. */
enum class Screen {
    None, Splash, Main, Home, Setting, Uninstall, FeedBack, RemoveAds,
    PhotoHidden, PhotoFolderHidden, PhotoAdd, VideoHidden, VideoHiddenView, VideoAdd,
    OtherFile, OtherFileAdd, CrookCapture, CrookCaptureDetail, PasswordChange, PasswordRecovery,
    WebBrowser, WebTab, WebHistory, WebDownload, SubscriptionPremium;

    val label: String get() = name

    /** The screen's name as analytics records it (the same as [label]). */
    fun route(): String = label
}

/** The host fragments name the screen to open first as a ScreenType. */
typealias ScreenType = Screen

/** The subscription screens name their screen as a FragmentScreen. */
typealias FragmentScreen = Screen
