package model

import adconfig.NativeAdPlace
import ads.ActionType

/** The place a native request was made for, with its template. */
data class NativeEvent(val actionType: ActionType, val nativeAdPlace: NativeAdPlace)
