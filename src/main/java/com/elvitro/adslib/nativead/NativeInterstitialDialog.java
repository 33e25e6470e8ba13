/*
 * Builds a vertical white layout with an image, a title and a description from one native ad
 * record, and shows it in an OutsideTouchDialog. Taps on the layout go first to the ad record and
 * then to the listener. A dismiss reported through DismissListener closes the dialog and reports
 * onADClose. Exposure is reported after the dialog is shown.
 */
package com.elvitro.adslib.nativead;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.elvitro.adslib.MosInterAdListener;
import com.elvitro.adslib.config.DismissListener;
import com.elvitro.adslib.config.OutsideTouchDialog;
import com.qq.e.ads.nativ.NativeADDataRef;

/**
 * Shows a native ad's image, title and description in an OutsideTouchDialog; a touch outside
 * closes it.
 */
public class NativeInterstitialDialog {
    public static void show(Activity activity, final NativeADDataRef ad, final MosInterAdListener listener) {
        // The views are built in code, so the layout needs no resource.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(activity);
        TextView title = new TextView(activity);
        TextView desc = new TextView(activity);
        // The text colours are set explicitly because the layout's background is white.
        title.setTextColor(Color.BLACK);
        desc.setTextColor(Color.DKGRAY);
        layout.addView(image);
        layout.addView(title);
        layout.addView(desc);

        // AQuery is rooted at the layout and then aimed at each child with id(view) before the
        // call that fills it.
        AQuery query = new AQuery(layout);
        // The two flags turn off AQuery's memory cache and turn on its file cache for this image.
        query.id(image).image(ad.getImgUrl(), false, true);
        query.id(title).text(ad.getTitle());
        query.id(desc).text(ad.getDesc());
        // The whole layout is the click target, so a tap on the image, the title or the
        // description counts as a click.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad record is told about the click before the listener, so the SDK's click
                // handling runs first.
                ad.onClicked(view);
                listener.onADClick();
            }
        });

        final OutsideTouchDialog dialog = new OutsideTouchDialog(activity);
        // A BitmapDrawable without a bitmap draws nothing, so the window's default background does
        // not show around the layout.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Zero spacing on all four sides lets the layout fill the dialog's content area.
        dialog.setView(layout, 0, 0, 0, 0);
        dialog.setListener(new DismissListener() {
            @Override
            public void onDismiss() {
                // The dialog is dismissed here before the listener is told, so onADClose runs once
                // the dialog has been dismissed.
                dialog.dismiss();
                listener.onADClose();
            }
        });
        dialog.show();
        // Exposure is reported only after show, when the layout is attached to a window.
        ad.onExposured(layout);
    }
}
