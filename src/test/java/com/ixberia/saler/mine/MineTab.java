package com.ixberia.saler.mine;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixberia.saler.MainActivity;
import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.mine.adapter.ServiceAdapter;
import com.ixberia.saler.mine.fragment.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The mine tab as a user sees it: MineFragment in the app's main screen, its rows, and the screens they start. */
final class MineTab {
    final FragmentActivity activity;
    final MineFragment fragment;
    final RecyclerView list;

    private MineTab(FragmentActivity activity, MineFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.list = fragment.getView().findViewById(R.id.mXRecyclerView);
    }

    static MineTab open() {
        // The phone has granted the location permission, as MainActivity asks for it at start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_mine);
        shadowOf(getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return new MineTab(activity, (MineFragment) fragment);
            }
        }
        throw new AssertionError("no mine tab");
    }

    ServiceAdapter adapter() {
        return (ServiceAdapter) list.getAdapter();
    }

    String header() {
        return adapter().getItem(0).description;
    }

    /** The view of the first row of this ServiceItem type, scrolled into view. */
    View row(int type) {
        int position = 0;
        while (adapter().getItem(position).type != type) {
            position++;
        }
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row and returns the screen it starts (ARouter starts it from its own threads). */
    Intent tap(int type) {
        row(type).performClick();
        return TestSupport.waitStarted();
    }
}
