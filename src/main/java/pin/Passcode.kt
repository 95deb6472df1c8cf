package pin

import jsg.vaultcalculator.hidefile.domain.data.ItemEnterPinModel

/** The entered digits as the stored PIN text, e.g. "1234". */
fun List<ItemEnterPinModel>.toPasscode(): String = joinToString("") { it.numberPin.toString() }
