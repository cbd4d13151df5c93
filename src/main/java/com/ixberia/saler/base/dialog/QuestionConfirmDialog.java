/*
 * Shows a centred, title-less result dialog after a quiz: a points headline, a count of correct
 * answers and a list of the answered questions. On OK it dismisses itself and hands the same
 * AnsweredResponse to an optional listener. Only the two-argument constructor supplies the
 * response. onCreate binds the views with ButterKnife and then fills them; with any other
 * constructor the response stays null and the dialog closes itself as soon as it is created.
 */
package com.ixberia.saler.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberia.app.BaseDialog;
import com.ixberia.saler.R;
import com.ixberia.saler.mall.adapter.QuestionAnswerAdapter;
import com.ixberia.saler.mall.bean.AnsweredResponse;

public class QuestionConfirmDialog extends BaseDialog {
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.answerTV)
    TextView answerTV;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.okBT)
    Button okBT;
    private AnsweredResponse answeredResponse;

    /**
     * Fired after the OK button has already dismissed the dialog; it receives this dialog and the
     * response it displayed.
     */
    public interface OnInteractionListener {
        void onConfirm(Dialog dialog, AnsweredResponse resp);
    }

    private OnInteractionListener mOnInteractionListener;

    /**
     * Returns this so the call can be chained after the constructor; the OK click reads the field
     * at click time, so it must be set before then.
     */
    public QuestionConfirmDialog setOnInteractionListener(OnInteractionListener mOnInteractionListener) {
        this.mOnInteractionListener = mOnInteractionListener;
        return this;
    }

    public QuestionConfirmDialog(Context context, AnsweredResponse resp) {
        super(context);
        answeredResponse = resp;
    }

    public QuestionConfirmDialog(Context context) {
        super(context);
    }

    public QuestionConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected QuestionConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_question_confirm);
        Window window = getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // window background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
        // Binding must follow setContentView, and initDialogView must follow binding because it
        // writes to the bound fields.
        ButterKnife.bind(this);
        initDialogView(answeredResponse);
    }

    private void initDialogView(AnsweredResponse answered) {
        Context context = getContext();
        // Closes at once instead of showing empty views when there is no context or no response.
        if (context == null || answered == null) {
            dismiss();
            return;
        }
        // With pointNum 20 and rightNum 3 the texts read 恭喜！本次获得20积分 and 您答对3题, meaning
        // "congratulations, 20 points earned this time" and "you answered 3 questions correctly".
        titleTV.setText("恭喜！本次获得" + answered.getPointNum() + "积分");
        answerTV.setText("您答对" + answered.getRightNum() + "题");
        // With nested scrolling off, the list does not coordinate its scrolling with any scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        QuestionAnswerAdapter adapter = new QuestionAnswerAdapter(context, 0);
        recyclerView.setAdapter(adapter);
        adapter.addAll(answered.getQuestionData());
        okBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the optional listener runs, so the listener sees
                // a dialog that is already closing.
                dismiss();
                if (mOnInteractionListener != null) {
                    mOnInteractionListener.onConfirm(QuestionConfirmDialog.this, answered);
                }
            }
        });
    }
}
