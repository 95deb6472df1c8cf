package jsg.garvania.hidefile.features.passwordsetting

import ads.ActionType
import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PasswordSettingBinding
import ads.event.AdEvent
import jsg.garvania.hidefile.features.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import state.PasswordMismatchReason

@AndroidEntryPoint
class PasswordSettingActivity :
    BaseBindingActivity<PasswordSettingBinding, PasswordSettingViewModel>() {

    override fun inflateBinding( ) = PasswordSettingBinding.inflate(layoutInflater)

    private val viewModel by viewModels<PasswordSettingViewModel>()
    override fun getViewModelInstance() : PasswordSettingViewModel {  return viewModel; }

    override fun setupUI() {
        // Thiết lập giao diện cho người dùng
        setupPasswordGridView()
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {
        binding.passwordView.apply {
            onPasswordChanged = { }
            // Receives the completed entry; the view model decides whether it is the first entry
            // or the confirmation.
            onSuccessful = {
                viewModel.onPasswordEntered(it)
            }
        }
    }

    override fun initialize() {

        binding.apply {

            topRadius.setRadius( 20f )
            bottomRadius.setRadius( 20f )
        }

        // Setup mode applies only when no password is stored yet; the view model maps it to the
        // initial prompt state.
        val isSetupMode = !hasPassword()
        viewModel.setSetupMode( isSetupMode )

        lifecycling()

    }

    private fun setupPasswordGridView() {

        binding.apply {
            passwordView.apply {
                onInputError()
            }
        }
    }
    private fun lifecycling(){

        // Collects navigation events while the activity is at least in the given state
        class NavigationLifecycleCollector ( val activity: AppCompatActivity, val state : Lifecycle.State, val flow : SharedFlow<AdEvent>, val passwordSettingActivity: PasswordSettingActivity ) {

            /**
             * repeatOnLifecycle stops collecting when the activity falls below the given state and
             * restarts collection when it returns, so events are not handled while the activity is
             * stopped.
             */
            suspend fun runSuspend( ) = activity.repeatOnLifecycle( state ) {

                flow.collect(NavigationEventHandler( passwordSettingActivity ) )
            }
        }

            lifecycleScope.launch {


                NavigationLifecycleCollector( this@PasswordSettingActivity, Lifecycle.State.STARTED, navigationEvents, this@PasswordSettingActivity ).runSuspend()
        }

        class StateLifecycleCollector ( val activity: AppCompatActivity, val state : Lifecycle.State, val flow : StateFlow<PasswordMismatchReason?>, val passwordSettingActivity: PasswordSettingActivity ) {

            suspend fun runSuspend( ) = activity.repeatOnLifecycle( state ) {

                // A StateFlow hands its current value to each new collection, so the password view
                // is redrawn with the latest reason after each restart.
                flow.collect { reason -> passwordSettingActivity.binding.passwordView.updateState( reason ) }
            }
        }


        lifecycleScope.launch {

            StateLifecycleCollector( this@PasswordSettingActivity, Lifecycle.State.STARTED, viewModel.stateFlow, this@PasswordSettingActivity ).runSuspend()
        }
    }

    private fun hasPassword(): Boolean {
        return appPreferences.hasPassword()
    }

   /**
    * Only ACTION_PASSWORD_SETTING_SUCCESS is acted on; every other event is ignored.
    */
   class NavigationEventHandler( private val pSSActivity : PasswordSettingActivity ) : FlowCollector<AdEvent> {

       override suspend fun emit(value: AdEvent) {
           when (value) {
               is AdEvent.NavigationEventAction -> {
                   when (value.action) {
                       ActionType.ACTION_PASSWORD_SETTING_SUCCESS -> {

                           pSSActivity.run {
                               startActivity(Intent(this, MainActivity::class.java))
                               // Finishing removes this screen, so Back from the main screen does
                               // not return to password setup.
                               finish()
                           }
                       }
                       else -> {}
                   }
               }
               else -> {}
           }
       }
   }
}
