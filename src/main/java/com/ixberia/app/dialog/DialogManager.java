/*
 * Builds AlertDialogs without showing them, so the caller must call show(). A title, message or
 * button is added only when its text is non-empty, and a button also needs its listener, so a
 * label with a null listener produces no button.
 */
package com.ixberia.app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ixberia.app.utils.StringUtils;

public class DialogManager {

    /**
     * @param cancelable as "Android Back Key" was clicked if it's on.
     */
    public static AlertDialog createSimpleDialog(Context context, String title, String msg, String positive, String negative,
                                                 DialogInterface.OnClickListener positiveLsnr,
                                                 DialogInterface.OnClickListener negativeLsnr,
                                                 boolean cancelable) {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);

        if(!StringUtils.isEmpty(title))
            mBuilder.setTitle(title);
        if(!StringUtils.isEmpty(msg))
            mBuilder.setMessage(msg);

        if(!StringUtils.isEmpty(positive) && positiveLsnr != null)
            mBuilder.setPositiveButton(positive, positiveLsnr);

        if(!StringUtils.isEmpty(negative) && negativeLsnr != null)
            mBuilder.setNegativeButton(negative, negativeLsnr);

        // With false, the back key and taps outside do not dismiss the dialog.
        mBuilder.setCancelable(cancelable);

        return mBuilder.create();
    }

    /**
     * Works like createSimpleDialog but has no message; it shows a single-choice list instead.
     */
    public static AlertDialog createSingleChoiceDialog(Context context, String title, String[] items, String positive, String negative,
                                                       DialogInterface.OnClickListener positiveLsnr,
                                                       DialogInterface.OnClickListener negativeLsnr,
                                                       DialogInterface.OnClickListener listLsnr,
                                                       boolean cancelable) {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);

        if(!StringUtils.isEmpty(title))
            mBuilder.setTitle(title);

        if(!StringUtils.isEmpty(positive) && positiveLsnr != null)
            mBuilder.setPositiveButton(positive, positiveLsnr);

        if(!StringUtils.isEmpty(negative) && negativeLsnr != null)
            mBuilder.setNegativeButton(negative, negativeLsnr);

        // Item 0 starts selected, and listLsnr receives the index of each tapped item.
        mBuilder.setSingleChoiceItems(items, 0,listLsnr);

        mBuilder.setCancelable(cancelable);

        return mBuilder.create();
    }
}
