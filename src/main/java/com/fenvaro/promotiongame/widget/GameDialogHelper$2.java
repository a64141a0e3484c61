/*
 * Wires the OK and Cancel buttons of a confirmation dialog to one handler, which reports the
 * clicked view id and then dismisses the dialog.
 */
package com.fenvaro.promotiongame.widget;

import android.view.View;

import net.fenvaro.android.xmlparser.widget.dialog.CommonDialog;
import net.fenvaro.android.xmlparser.widget.dialog.OnDialogClickListener;
import net.fenvaro.promotiongame.R;

public final class GameDialogHelper$2 extends CommonDialog.DialogViewBinder {

    public OnDialogClickListener clickListener;

    @Override
    public void bindView(CommonDialog dialog, View convertView) {
        // the listener set at bind time is the one notified
        final OnDialogClickListener listener = clickListener;
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, neither button does anything and the dialog stays open.
                if (listener != null) {
                    listener.onClick(v.getId());
                    dialog.dismiss();
                }
            }
        };

        convertView.findViewById(R.id.btn_ok).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.btn_cancel).setOnClickListener(onClickListener);
    }
}
