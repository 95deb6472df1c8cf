package jsg.garvania.hidefile.features.main.settingflow.iconcamouflage

import android.view.View
import androidx.fragment.app.viewModels
import ads.ActionType
import ads.event.AdState
import app.viewutil.hide
import app.viewutil.show
import by.kirich1409.viewbindingdelegate.viewBinding
import clicks.setOnClick
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.main.settingflow.SettingHostViewModel
import app.binding.IconSelectBinding as FragmentIconCamouflageBinding

/** Icon camouflage: pick one of the app icons (default, calculator, clock, music, weather) and save its index. */
class IconCamouflageFragment : HiltIconCamouflageFragment(R.layout.icon_select) {

    override val binding: FragmentIconCamouflageBinding by viewBinding(BindingFactory)
    override val presenter: SettingHostViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val viewModel: IconCamouflageViewModel by viewModels()

    private val ticks get() = listOf(binding.ivTickDefault, binding.ivTickCalculate, binding.ivTickClock, binding.ivTickMusic, binding.ivTickWeather)

    override fun setUpViews() {
        viewModel.loadSavedIcon()
    }

    override fun onViewReady() {
        binding.root.setOnClick {}
        listOf(binding.flIconDefault, binding.flIconCal, binding.flIconClock, binding.flIconMusic, binding.flIconWeather)
            .forEachIndexed { index, item -> item.setOnClick { viewModel.selectedIndex.value = index } }
        binding.btnSave.setOnClick {
            viewModel.saveSelectedIcon(viewModel.selectedIndex.value)
            presenter.onBack()
        }
        binding.btnBack.setOnClick { presenter.onBack() }
    }

    override fun observeFlows() {
        super.observeFlows()
        collectStateFlow(viewModel.selectedIndex) { selected ->
            ticks.forEachIndexed { index, tick -> tick.visibility = if (index == selected) View.VISIBLE else View.GONE }
        }
        collectSharedFlow(adsManager.adStates) { state ->
            if (state.actionType != ActionType.ANCHORED_ICON_CAMOUFLAGE) return@collectSharedFlow
            when (state) {
                is AdState.Sized -> {
                    binding.layoutBannerNative.setAdSize(state.adType, state.bannerSize, state.templateSize)
                    binding.layoutBannerNative.show()
                }
                is AdState.BannerLoaded -> binding.layoutBannerNative.setAdView(state.adView)
                is AdState.NativeLoaded -> binding.layoutBannerNative.showNativeAd(state.nativeAd, state.nativeAdPlace)
                is AdState.Hidden -> binding.layoutBannerNative.hide()
            }
        }
    }

    override fun onNetworkConnected() {
        adsManager.loadAd(requireActivity(), ActionType.ANCHORED_ICON_CAMOUFLAGE)
    }

    override fun onDestroyView() {
        adsManager.destroyAd(ActionType.ANCHORED_ICON_CAMOUFLAGE)
        super.onDestroyView()
    }
}
