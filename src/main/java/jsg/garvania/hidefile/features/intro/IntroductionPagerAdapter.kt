package jsg.garvania.hidefile.features.intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import jsg.vaultcalculator.hidefile.features.intro.IntroductionFragment

/** The intro's two pages; IntroductionActivity treats page 1 as the last. */
class IntroductionPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = IntroductionFragment.newInstance(position)
}
