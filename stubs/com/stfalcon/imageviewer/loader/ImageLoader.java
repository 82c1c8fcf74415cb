package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

/**
 * Stand-in for StfalconImageViewer's loader: fills one page's ImageView with the given item.
 */
public interface ImageLoader<T> {

    void loadImage(ImageView imageView, T image);
}
