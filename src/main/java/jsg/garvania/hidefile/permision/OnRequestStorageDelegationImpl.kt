/*
 * Registers storage-permission launchers on a Fragment and reports each result through two
 * callbacks. On create, the code casts the lifecycle owner to a Fragment and forces the lazy
 * launchers that suit the SDK: the manage-storage launcher on Android R and above, and the read
 * and write launchers below it. When a launcher returns, the code re-checks the permission state
 * and calls permissionGranted. A denied write request with no rationale also calls
 * onUserSelectDoNotShowAgain. The callbacks must be assigned before any result arrives.
 */
package jsg.garvania.hidefile.permision

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment

import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class OnRequestStorageDelegationImpl : DefaultLifecycleObserver {

    private lateinit var fragment: Fragment

    private lateinit var onUserSelectDoNotShowAgain: (Boolean) -> Unit
    private lateinit var permissionGranted: (Boolean) -> Unit

    private val readStorageLauncher by lazy {
        // The activity result is ignored; the permission state is checked once control returns.
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionGranted.invoke(true)
            } else {
                permissionGranted.invoke(false)
            }
        }
    }

    private val writeStorageLauncher by lazy {
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) permissionGranted(true)
            else {
                // After a denial, a false rationale result usually means the user chose not to be
                // asked again.
                if (!shouldShowRequestRationale()) onUserSelectDoNotShowAgain.invoke(true)
                permissionGranted(false)
            }
        }
    }

    private val manageStorageLauncher by lazy {
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                permissionGranted(true)
            }else {
                permissionGranted(false)
            }
        }
    }

    private fun hasPermission(permission: String) = ContextCompat.checkSelfPermission(
        fragment.requireContext(), permission
    ) == PackageManager.PERMISSION_GRANTED

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The cast throws if the owner is not a Fragment.
        fragment = owner as Fragment
        // Reading the lazy values here registers them during creation, which Fragment requires
        // before it is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            manageStorageLauncher
        } else {
            readStorageLauncher
            writeStorageLauncher
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregistering releases each launcher's callback so it no longer refers to the fragment.
        writeStorageLauncher.unregister()
        manageStorageLauncher.unregister()
        readStorageLauncher.unregister()
    }

    private fun shouldShowRequestRationale(): Boolean {
        return fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * These overrides only call the default implementations.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    companion object {

    }
}
