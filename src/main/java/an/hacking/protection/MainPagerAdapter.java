/*
 * Supplies MainActivity's ViewPager2 from a list the activity fills. The page count is the list's
 * size, and each position returns the fragment already stored there, so a position past the end
 * throws IndexOutOfBoundsException.
 */
package an.hacking.protection;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/** Pages of MainActivity's pager, in the order they are added to fragments. */
public class MainPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(MainActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
