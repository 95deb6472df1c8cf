/*
 * Builds the main activity's view binding from the activity's own layout inflater and hands it
 * back as a plain ViewBinding.
 */
package jsg.garvania.hidefile.features.main

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.binding.ActivityMainBinding
import kotlin.jvm.functions.Function0

class ActivityLayoutInflaterProvider(
    private val activity: AppCompatActivity
) : Function0<ViewBinding> {
    /**
     * Each call inflates a fresh binding, so results from separate calls are not shared.
     */
    override fun invoke(): ViewBinding {
        val layoutInflater: LayoutInflater = activity.layoutInflater
        return ActivityMainBinding.inflate(layoutInflater)
    }
}
