package remoteconfig

// The subscription screens' settings. The config has no keys for them, so these defaults hold.
val RemoteConfigRepository.config: AppConfig get() = config()

/** Seconds before the close button answers. */
val AppConfig.delay: Int get() = 3

val AppConfig.closeAdDelaySeconds: Int get() = delay

fun AppConfig.backButtonDelaySeconds(): Int = delay

/** The hesitant offer's countdown; 0 turns it off. */
fun AppConfig.hesitantCountdownSeconds(): Int = 0

val AppConfig.discount: Boolean get() = false

val AppConfig.rate: Double get() = 4.5

val AppConfig.description: String get() = ""

val AppConfig.isTrial3Day: Boolean get() = false
