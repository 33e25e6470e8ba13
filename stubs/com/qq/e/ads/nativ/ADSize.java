// Stand-in for the ad SDK (not served by any registry): the size asked of an express ad. The
// stand-in's express views size themselves by their layout.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
