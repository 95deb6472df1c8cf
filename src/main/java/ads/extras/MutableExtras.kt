/*
 * Writable Extras seeded when built with every entry from the given extras' map.
 */
package ads.extras

class MutableExtras(initialExtras: Extras = Extras.Defaults) : Extras() {
    init {
        map.putAll(initialExtras.map)
    }

    override fun get(key: Key): Any? = map[key]
    fun put(key: Key, value: Any?) {
        map[key] = value
    }
}
