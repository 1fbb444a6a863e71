/*
 * An empty class that implements SceneStateManager.TaskCallback and declares no members.
 */
package com.samsung.android.app.galaxyraw.core2.util;

class SceneStateManager$1 implements SceneStateManager.TaskCallback {

}
