/*
 * Unity player activity that forwards its lifecycle callbacks to Ads and pauses and resumes the
 * analytics agent. It also exposes public methods for the game side to call. Ads is set up after
 * super.onCreate and torn down before super.onDestroy. Of the callable methods, only showNativeAd
 * and showVideoAd do any work.
 */
package com.velromex.vivo;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ads.init(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Ads.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Ads.onResume();

        // Paired with the analytics pause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Ads.onStop();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the banner window is removed before the activity is torn
        // down.
        Ads.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Ads.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void doPay() {

    }

    public void showNativeAd(int orientation) {
        // The int is turned into text only for logging, and the ad shown is an interstitial.
        Ads.showInterstitial(String.valueOf(orientation));
    }

    public void showVideoAd() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Answers at once with an empty message to the sdkManager object's VideoCallBack,
                // without showing any video.
                UnityPlayer.UnitySendMessage("sdkManager", "VideoCallBack", "");
            }
        });
    }

    public void showInterAd() {

    }

    public void exitGame() {

    }


}
