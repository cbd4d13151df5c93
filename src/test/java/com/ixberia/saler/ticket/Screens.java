package com.ixberia.saler.ticket;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.saler.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the ticket and invoice screens the way the app does, and reads their lists. */
final class Screens {
    private Screens() {
    }

    /** Follows a route as a caller does (ARouter starts it from its own threads) and runs the started screen. */
    static <T extends Activity> T open(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return TestSupport.open(type);
    }

    static <T extends Activity> T start(Intent intent, Class<T> type) {
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }


    /** The row view at a list position, once the list holds at least that many rows. */
    static View row(RecyclerView list, int position) {
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
