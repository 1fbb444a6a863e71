/*
 * Wraps one raw LinkedList, empty at construction, whose elements come back as Object.
 */
package com.samsung.android.app.galaxyraw.core2.callbackutil;

import java.util.LinkedList;

public class ForwardDataQueue {
    public final LinkedList items = new LinkedList();
}
