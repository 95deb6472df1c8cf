/*
 * Defines the events the video player view model sends over its shared flow: controller
 * visibility, an orientation change and a stop-playback signal. The two classes that carry a value
 * write their own equality, hash and string forms, so two events with the same value compare
 * equal.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.videoplayer

sealed class VideoPlayerEvent {
    class VideoControllerVisibility(val isVisible: Boolean) : VideoPlayerEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoControllerVisibility) return false

            return isVisible == other.isVisible
        }

        override fun hashCode(): Int {
            // The hash is 1 for true and 0 for false, which stays consistent with equals comparing
            // only isVisible.
            return if (isVisible) 1 else 0
        }

        override fun toString(): String {
            return "VideoControllerVisibility(isVisible=$isVisible)"
        }

    }

    class ChangeOrientation(val activityOrientation: Int) :
        VideoPlayerEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChangeOrientation) return false

            return activityOrientation == other.activityOrientation
        }

        override fun hashCode(): Int {
            return activityOrientation
        }

        override fun toString(): String {
            return "ChangeOrientation(activityOrientation=$activityOrientation)"
        }
    }

    /**
     * Stopping carries no data, so one shared object is enough.
     */
    object StopPlayback : VideoPlayerEvent()
}
