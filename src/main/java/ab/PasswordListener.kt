package ab

/** Called once every digit slot of the PIN field is filled. */
interface PasswordListener {
    fun onComplete(password: String)
}
