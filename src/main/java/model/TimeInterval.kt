package model

/** A retry count offered for intruder photos (take a photo after [times] wrong PINs). */
data class TimeInterval(val times: Int, var isSelected: Boolean)
