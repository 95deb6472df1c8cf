package ab

/** Keys of the PIN pad. */
interface NumberPadListener {
    fun onDigit(value: Int)

    fun onDelete()
}
