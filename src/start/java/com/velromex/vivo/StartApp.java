/*
 * Drives the app under Robolectric as a device and a user would. Each test first points the config
 * URL at a local server answering from a data file, and stops it afterwards. start follows the
 * launcher, then the permission grant, the splash and the main activity, then the game's calls and
 * the banner's close control. example calls custom ads, the reward video and the video params
 * directly. Progress lines and the app's tagged log lines are printed together in time order: say
 * and pass both drain ShadowLog through print, sharing one cursor.
 */
package com.velromex.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvitro.adslib.AdTestSupport;
import com.elvitro.adslib.ElviTroListener;
import com.elvitro.adslib.ElviTroTool;
import com.elvitro.adslib.MosCustomAD;
import com.elvitro.adslib.MosCustomADListener;
import com.elvitro.adslib.MosError;
import com.elvitro.adslib.MosRewardVideoAD;
import com.elvitro.adslib.MosRewardVideoListener;
import com.elvitro.adslib.MosTADSize;
import com.elvitro.adslib.MosVideoParam;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start, with Robolectric as its Android host: the README's start command runs it, and
 * the default test run leaves it out. It plays the host's part only: it starts the ad-config
 * server stand-in (-Dadserver.data names another data file), launches the launcher activity,
 * grants the permissions it asks for as the user would, lets the clock run, follows the intent
 * that the splash starts, and calls MainActivity as the game's scripts would. The app's log
 * (tags AdsLog, crazyAds and Unity) goes to standard output. The example plays a game's part for
 * the library's calls that the app never makes: custom ads, the reward video and the video params.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * print echoes only log entries whose tag is in this list.
     */
    private static final List<String> TAGS = Arrays.asList("AdsLog", "crazyAds", UnityPlayer.TAG);
    /**
     * Index into ShadowLog.getLogs() of the next entry print has not yet examined; it only grows,
     * so each entry is printed at most once.
     */
    private int printed;

    @Before
    public void serve() throws Exception {
        // The data file can be replaced with -Dadserver.data; otherwise the shipped data is used.
        AdTestSupport.serve(System.getProperty("adserver.data", AdTestSupport.SHIPPED));
    }

    @After
    public void stop() {
        // Runs after each test so the next test's serve starts from no server.
        AdTestSupport.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent resolves to the manifest's launcher activity, which launch then builds
        // and resumes.
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowActivity.PermissionsRequest request = null;
        // Makes up to 500 rounds of idling the main looper and sleeping 10 ms, which is at least 5
        // s of real time. The sleep lets answers from other threads land on the looper. The loop
        // stops once the splash requests permissions or starts finishing.
        for (int i = 0; i < 500 && request == null && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = shadowOf(splash).getLastRequestedPermission();
            Thread.sleep(10);
        }
        // When the splash made no request, for example because it finished first, no grant is
        // simulated.
        if (request != null) {
            say("the user grants " + Arrays.toString(request.requestedPermissions));
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // new int[n] is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
            // requested permission is reported as granted.
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        // Twelve seconds of the app's clock, advanced in 120 steps of 100 ms, give the splash time
        // to run and to start the next activity.
        pass(Duration.ofSeconds(12));

        // The intent that the splash passed to startActivity; Robolectric records it and does not
        // start it, so launch builds that activity here.
        Intent next = shadowOf(splash).getNextStartedActivity();
        say("the splash starts " + next);
        Activity main = launch(next);
        pass(Duration.ofSeconds(11));

        // The cast requires the splash's next activity to be MainActivity, or it throws
        // ClassCastException.
        MainActivity game = (MainActivity) main;
        say("the game calls showNativeAd(1)");
        game.showNativeAd(1);
        pass(Duration.ofSeconds(1));
        say("the game calls showVideoAd()");
        game.showVideoAd();
        pass(Duration.ofSeconds(1));

        // Returns null when no window holds the native banner layout, for example when a general
        // banner unit was used, and the banner checks are then skipped.
        ViewGroup banner = bannerWindow(main);
        if (banner != null) {
            TextView title = banner.findViewById(R.id.elvitro_nbanner_title);
            say("the banner's title reads: " + (title == null ? null : title.getText()));
            View close = banner.findViewById(R.id.elvitro_nbanner_close);
            if (close != null) {
                say("the user taps the banner's close control");
                close.performClick();
                // Visibility is printed right after the tap and again after 31 s, so the output
                // shows whether the container comes back.
                say("the banner's container is " + (banner.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
                pass(Duration.ofSeconds(31));
                say("the banner's container is " + (banner.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
            }
        }
    }

    @Test
    public void example() throws Exception {
        // A bare Activity is enough because the library is called directly and no manifest
        // activity is involved.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, because the anonymous listener can only capture final locals but
        // still needs to set the flag that idleUntil polls.
        final boolean[] done = new boolean[1];
        ElviTroTool.init(activity, new ElviTroListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
                say("init: onSuccess");
                // Both styles use the same unit id argument and ask for two ads each, as
                // MosCustomADTest does.
                for (String style : Arrays.asList("n1", "t1")) {
                    new MosCustomAD(activity, style, "elvitro_custom_n1", new MosTADSize(300, 200), custom(activity, style)).load(2);
                }
                // Only load is called here; the listener's onADLoad shows the video.
                rewardVideo(activity).load();
                say("getVideoParam(): " + MosVideoParam.getVideoParam());
                say("hasVideoParam(): " + MosVideoParam.hasVideoParam());
            }

            @Override
            public void onFail(MosError error) {
                done[0] = true;
                say("init: onFail " + error.getErrorCode() + " " + error.getErrorMsg());
            }
        });
        // Fails with "timed out" when neither callback arrives within idleUntil's 1000 rounds.
        AdTestSupport.idleUntil(() -> done[0]);
        // Two more seconds of the clock let the ads started from onSuccess deliver their
        // callbacks.
        pass(Duration.ofSeconds(2));
    }

    /** Adds the delivered views to the activity's content, and prints each n1 view's title. */
    private MosCustomADListener custom(final Activity activity, final String style) {
        return new MosCustomADListener() {
            @Override
            public void onLoadViews(List<View> views) {
                say(style + ": onLoadViews " + views.size());
                for (View view : views) {
                    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
                    // Only n1 views contain this id, so for t1 views the lookup returns null and
                    // no title is printed.
                    TextView title = view.findViewById(R.id.elvitro_custom_n1_title);
                    if (title != null) {
                        say(style + " title: " + title.getText());
                    }
                }
            }

            @Override
            public void onADClick() {
                say(style + ": onADClick");
            }

            @Override
            public void onADClose() {
                say(style + ": onADClose");
            }

            @Override
            public void onADError(AdError error) {
                say(style + ": onADError " + error.getErrorCode());
            }

            @Override
            public void onADShow() {
                say(style + ": onADShow");
            }
        };
    }

    private MosRewardVideoAD rewardVideo(Activity activity) {
        // Holder, so that the callbacks can reach the ad they belong to. video[0] is set when the
        // constructor returns, so callbacks that run inside the constructor would see null.
        final MosRewardVideoAD[] video = new MosRewardVideoAD[1];
        video[0] = new MosRewardVideoAD(activity, new MosRewardVideoListener() {
            @Override
            public void onADLoad() {
                say("video: onADLoad, isReady() " + video[0].isReady() + ", isValid() " + video[0].isValid());
                // Showing from onADLoad means show is only called once the ad reports that it has
                // loaded.
                video[0].show();
            }

            @Override
            public void onADShow() {
                say("video: onADShow");
            }

            @Override
            public void onADExpose() {
                say("video: onADExpose");
            }

            @Override
            public void onReward() {
                say("video: onReward");
            }

            @Override
            public void onADClick() {
                say("video: onADClick");
            }

            @Override
            public void onADClose() {
                say("video: onADClose, isValid() " + video[0].isValid());
            }

            @Override
            public void onError(AdError error) {
                say("video: onError " + error.getErrorCode());
            }
        });
        // Muting is applied before the caller calls load.
        video[0].setVideoMute(true);
        return video[0];
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        // The resolved ActivityInfo gives the class name; resolveActivity returns null for an
        // intent with no matching activity, and this line then throws.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // asSubclass throws ClassCastException when the resolved class is not an Activity.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its onCreate work has
        // run before launch returns.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        say(name + " created");
        return activity;
    }

    /** The window that Ads adds for its banner, once it holds a native banner. */
    private ViewGroup bannerWindow(Activity activity) {
        // Robolectric's window manager keeps every view added as a window; those views are
        // searched here because the banner is not part of the activity's content.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.elvitro_nbanner_root) != null) {
                return (ViewGroup) view;
            }
        }
        return null;
    }

    /** Lets the main looper run for that long on the app's clock. */
    private void pass(Duration time) {
        // Steps of 100 ms with a log drain after each; a span that is not a multiple of 100 ms
        // rounds up, so 150 ms runs two steps, or 200 ms.
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            print();
        }
    }

    private void say(String what) {
        // Pending log lines are printed before the progress line, which keeps the output in the
        // order things happened.
        print();
        System.out.println("--- " + what);
    }

    private void print() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            ShadowLog.LogItem item = logs.get(printed);
            // Entries with other tags are skipped but still counted, so they are never examined
            // again.
            if (TAGS.contains(item.tag)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
