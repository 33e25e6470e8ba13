// Stand-in for the ad SDK (not served by any registry): the sizes of a banner view.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
