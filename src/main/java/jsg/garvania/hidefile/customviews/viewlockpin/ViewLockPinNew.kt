/*
 * PIN entry view made of a row of pin slots filled from a three-column keypad grid. The
 * constructor sets the slot count, builds the slots and keypad items, inflates the layout and
 * wires both adapters, in that order. A key press fills the first empty slot, clears the last
 * filled one, or requests the camera. Every press notifies listenerEnter, and filling the last
 * slot calls listenerEnterComplete 500 ms later. resetPin empties all slots for another attempt.
 */
package jsg.garvania.hidefile.customviews.viewlockpin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.LayoutPinLockBinding
import app.logging.DefaultItemsProvider
import app.permission.PermissionHelper
import app.ui.decoration.SpacingItemDecoration
import app.model.KeypadKey
import app.vault.pin.PinItemAdapter
import dramevik.photovideolocker.hidephotovideo.R
import jsg.vaultcalculator.hidefile.domain.data.ItemEnterPinModel
import photo.picker.PhotoAdapter

class ViewLockPinNew : LinearLayoutCompat {
    private val pinItems = ArrayList<ItemEnterPinModel>()
    private var numberItems = mutableListOf<KeypadKey>()
    lateinit var binding: LayoutPinLockBinding
    private var adapter: PinItemAdapter? = null
    private var numberAdapter: PhotoAdapter? = null
    private var pinLength: Int = 0
    var hasStoragePermission = false

    var listenerEnterComplete: ((List<ItemEnterPinModel>)-> Unit)? = null
    var listenerEnter: ((List<ItemEnterPinModel>)-> Unit)? = null
    var listenerOpenCamera: (()-> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        // pinLength is still 0 when the constructor body runs, so the view always uses 4 slots.
        if (pinLength == 0) {
            pinLength = 4
        }
        initPinItems()
        initViews()
    }


    private fun initPinItems() {
        pinItems.clear()
        // Creates pinLength empty slots, for example indices 0 to 3 when the length is 4.
        for (i in 0..(pinLength - 1)) {
            pinItems.add(ItemEnterPinModel())
        }

        // init number pad
        numberItems = DefaultItemsProvider.INSTANCE.items.toMutableList()
    }

    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_pin_lock, this, true)
        binding = LayoutPinLockBinding.bind(view)

        binding.rvEnterPin.visibility = VISIBLE
        adapter = PinItemAdapter(context, pinItems)
        binding.rvEnterPin.adapter = adapter

        // The permission is read once, at inflation. PhotoAdapter receives this snapshot, while
        // the camera key reads the property again on each press.
        hasStoragePermission = PermissionHelper.hasStoragePermission(context)

        // init number adapter for number pad
        setupNumberAdapter()
    }

    private fun setupNumberAdapter() {
        // The click lambda captures this local, so it persists across presses. A digit press sets
        // it true only when that press fills the last slot, and it is cleared once completion is
        // scheduled, so completion fires once per full entry.
        var isEnableEnterComplete = true

        numberAdapter = PhotoAdapter(
            context,
            hasStoragePermission,
            numberItems
        ) { model, position ->
            if (pinItems[pinItems.size - 1].isEnterPin) {
                return@PhotoAdapter
            }

            when (numberItems[position].number) {
                -1 -> {
                    // handle delete bt
                    for (i in (pinItems.size - 1) downTo 0) {
                        if (pinItems[i].isEnterPin) {
                            pinItems[i].isEnterPin = false
                            pinItems[i].numberPin = -1
                            adapter?.notifyItemChanged(i)
                            break
                        }
                    }
                }

                -2 -> {
                    if (hasStoragePermission) {
                        listenerOpenCamera?.invoke()
                    }
                }

                else -> {
                    // handle number bt
                    for (i in pinItems.indices) {
                        val pinItem = pinItems[i]
                        if (!pinItem.isEnterPin) {
                            // indexOf returns i here, so this is true only when filling the final
                            // slot, for example i = 3 of 4.
                            isEnableEnterComplete = pinItems.indexOf(pinItem) == (pinItems.size - 1)
                            pinItem.isEnterPin = true
                            pinItem.numberPin = model.number
                            adapter?.notifyItemChanged(i)
                            break
                        }
                    }
                }
            }

            // listenerEnter fires after every accepted press, including delete on an empty row and
            // the camera key.
            listenerEnter?.invoke(pinItems)

            val existEnterComplete = pinItems.firstOrNull { !it.isEnterPin }
            if (isEnableEnterComplete && existEnterComplete == null) {
                isEnableEnterComplete = false
                // The callback receives the live pinItems list after 500 ms, so a resetPin in
                // between would deliver cleared slots.
                this@ViewLockPinNew.postDelayed({
                    listenerEnterComplete?.invoke(pinItems)
                }, 500)
            }
        }

        // Scrolling is disabled in both directions so the keypad grid stays fixed.
        binding.rvNumberPad.layoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }

        val space = context.resources.getDimensionPixelSize(R.dimen._1sdp)
        val startEnd = context.resources.getDimensionPixelSize(R.dimen._5sdp)
        binding.rvNumberPad.addItemDecoration(SpacingItemDecoration(space, startEnd))
        binding.rvNumberPad.adapter = numberAdapter
    }

    /**
     * Clears every slot and redraws the whole row. The captured completion flag is not touched,
     * because the next digit press sets it again.
     */
    fun resetPin() {
        pinItems.forEach {
            it.reset()
        }
        adapter?.notifyDataSetChanged()
    }
}
