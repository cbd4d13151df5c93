/*
 * Looks up the four views of a QuestionConfirmDialog by id and stores them in its fields; unbind
 * nulls them again. No click handlers are bound here, so the OK button's listener comes from the
 * dialog itself.
 */
package com.ixberia.saler.base.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class QuestionConfirmDialog_ViewBinding implements Unbinder {
    private QuestionConfirmDialog target;

    public QuestionConfirmDialog_ViewBinding(QuestionConfirmDialog target) {
        // Searches from the window's decor view, so the dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionConfirmDialog_ViewBinding(QuestionConfirmDialog target, View source) {
        this.target = target;

        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.answerTV = Utils.findRequiredViewAsType(source, R.id.answerTV, "field 'answerTV'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.okBT = Utils.findRequiredViewAsType(source, R.id.okBT, "field 'okBT'", Button.class);
    }

    @Override
    public void unbind() {
        QuestionConfirmDialog target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTV = null;
        target.answerTV = null;
        target.recyclerView = null;
        target.okBT = null;
    }
}
