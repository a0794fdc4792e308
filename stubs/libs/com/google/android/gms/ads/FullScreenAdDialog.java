/*
 * Part of the ad stand-ins (com.google.android.gms.ads and com.facebook.ads): the plain dialog a
 * full-screen ad shows. "Visit" is the ad click and leaves the dialog open; "Close" closes the ad.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a dialog that the back key can't cancel, with a label and two buttons: Visit only runs
 * onVisit, and Close dismisses the dialog before running onClose.
 */
public final class FullScreenAdDialog {
    private FullScreenAdDialog() {
    }

    public static void show(Context context, String adUnitId, final Runnable onVisit, final Runnable onClose) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(context);
        label.setText("Ad " + adUnitId);
        Button visit = new Button(context);
        visit.setText("Visit");
        visit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVisit.run();
            }
        });
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onClose.run();
            }
        });
        layout.addView(label);
        layout.addView(visit);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.show();
    }
}
