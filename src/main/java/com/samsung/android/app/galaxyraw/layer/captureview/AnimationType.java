/*
 * The kinds of animation the presenter picks when showing or hiding the capture view.
 */
package com.samsung.android.app.galaxyraw.layer.captureview;

enum AnimationType {
    NONE,
    ALPHA,
    TRANSITION
}
