/*
 * Shows the grant-permission guide layout as a full-screen screen, which BaseFragment starts right
 * after launching all-files-access settings. Tapping anywhere on the root view closes it.
 */
package jsg.garvania.hidefile.features.base

import android.os.Bundle
import android.view.View
import app.binding.GrantPermissionBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GuidelineGrantPermissionActivity : Hilt_GuidelineGrantPermissionActivity() {
    private val grantPermissionBinding by lazy(LazyThreadSafetyMode.NONE) {
        GrantPermissionBinding.inflate(layoutInflater)
    }

    /**
     * Any exception from finish is printed instead of being passed on.
     */
    private fun onCloseClicked(it: View) {
        return try {
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(grantPermissionBinding.root)
        grantPermissionBinding.root.setOnClickListener(this::onCloseClicked)
    }

    override fun onResume() {
        super.onResume()
    }
}
