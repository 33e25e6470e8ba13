// Stand-in for the ad SDK (not served by any registry): the data bound to an express ad view.
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();

    /** 2 is a video ad; the stand-in's ads are plain image ads (1). */
    int getAdPatternType();

    /** The ad's property of that type, or null (the stand-in has no video player). */
    <T> T getProperty(Class<T> type);

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
