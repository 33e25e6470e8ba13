// Stand-in for the ad SDK (not served by any registry): an express ad's view. render() draws the
// ad's title and reports success.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.StubAds;
import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private final AdData data;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, AdData data, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.data = data;
        this.listener = listener;
        setBackgroundColor(Color.WHITE);
        // A click here only calls onADClicked, while the real SDK also carries out the ad's click
        // action.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeExpressADView.this.listener.onADClicked(NativeExpressADView.this);
            }
        });
    }

    public AdData getBoundData() {
        return data;
    }

    public void render() {
        StubAds.later(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                TextView title = new TextView(getContext());
                title.setTextColor(Color.BLACK);
                title.setText(data.getTitle());
                addView(title);
                listener.onRenderSuccess(NativeExpressADView.this);
                listener.onADExposure(NativeExpressADView.this);
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
