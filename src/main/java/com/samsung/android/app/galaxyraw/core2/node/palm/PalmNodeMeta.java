/*
 * Empty class with no fields or methods; it only declares its type.
 */
package com.samsung.android.app.galaxyraw.core2.node.palm;

public class PalmNodeMeta {
}
