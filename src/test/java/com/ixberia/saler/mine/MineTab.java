package com.ixberia.saler.mine;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.mine.adapter.ServiceAdapter;
import com.ixberia.saler.mine.fragment.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The mine tab as a user sees it: MineFragment in a running activity, its rows, and the screens they start. */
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
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = MineFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        return new MineTab(activity, fragment);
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
        return nextStarted();
    }

    static Intent nextStarted() {
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }
}
