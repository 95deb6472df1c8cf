/*
 * Inflates the lock screen's ActivityLockBinding from the activity's layout inflater, making a new
 * binding on each call.
 */
package jsg.garvania.hidefile.features.lock

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.binding.ActivityLockBinding

class InflateBindingAction(
    private val activity: AppCompatActivity,
) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        return ActivityLockBinding.inflate(activity.layoutInflater)
    }
}
