/*
 * Pages a ViewPager2 through a fixed list of fragments given by the caller; the page count is the
 * list size, and each position returns the fragment at that index.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahidden;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MediaHiddenPagerAdapter extends FragmentStateAdapter {
   private final List<Fragment> fragments;

   public MediaHiddenPagerAdapter(final List<? extends Fragment> fragments, final FragmentManager fm, final androidx.lifecycle.Lifecycle lifecycle) {
      super(fm, lifecycle);
      Intrinsics.checkNotNullParameter(fragments, "fragments");
      Intrinsics.checkNotNullParameter(fm, "fm");
      Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
      // Keeps the caller's list by reference, so the list must not change size while the pager is
      // using it.
      this.fragments = (List<Fragment>) fragments;
   }

   @Override
   public int getItemCount() {
      return this.fragments.size();
   }

   @Override
   public Fragment createFragment(final int position) {
      // Returns the existing instance from the list, e.g. position 1 yields the list's second
      // fragment.
      return this.fragments.get(position);
   }
}
