/*
 * An immutable width and height pair for a template custom ad, passed to MosCustomAD's
 * constructor.
 */
package com.elvitro.adslib;

/**
 * Size of a template custom ad, copied into the SDK's ADSize by TemplateCustom.
 */
public class MosTADSize {
    /**
     * The values are kept as given; nothing here checks that they are positive.
     */
    private int width;
    private int height;

    public MosTADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
