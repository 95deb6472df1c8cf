package jsg.vaultcalculator.hidefile.features.base

import android.os.Build
import androidx.lifecycle.ViewModelProvider
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import com.example.base.BaseViewModel2
import com.example.preference.AppPreferences
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import intents.IntentFactory
import javax.inject.Inject
import jsg.garvania.hidefile.InternalToExternalMigration

/**
 * Base of the vault list screens under the hide-file host: the Hilt_ subclass injects through
 * [inject]; the view is set up in the order prepare, views, clicks, ads, files, then observers.
 */
abstract class BaseFragment(layoutRes: Int) :
    com.example.base.fragment.BaseFragment(layoutRes), GeneratedComponentManager<Any> {

    @Inject lateinit var appPreferences: AppPreferences

    @Inject lateinit var migrationManager: InternalToExternalMigration

    abstract val hostViewModel: HideFileHostViewModel

    override val presenter: BaseViewModel2 get() = hostViewModel

    val onAdsEvent get() = adsManager

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    protected abstract fun inject()

    open fun onPrepare() {}
    open fun setupViews() {}
    open fun bindClickListeners() {}
    open fun loadAds() {}
    open fun loadFiles() {}
    open fun bindObservers() {}
    open fun onBackPressed() = presenter.onBack()

    override fun handleBackPressed() = onBackPressed()

    override fun setUpViews() {
        onPrepare()
        setupViews()
        bindClickListeners()
        loadAds()
        loadFiles()
    }

    override fun observeFlows() {
        super.observeFlows()
        bindObservers()
    }

    /** Asks for storage access: all-files access from Android 11, else the storage permissions. */
    fun showPermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startActivity(IntentFactory.allFilesAccessIntent(requireContext()))
        } else {
            requestPermissions(
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 0
            )
        }
    }
}
