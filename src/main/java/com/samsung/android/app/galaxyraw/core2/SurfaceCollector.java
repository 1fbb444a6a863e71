/*
 * Used as a Consumer to gather output surfaces into caller-owned collections, which it changes in
 * place. For each item, accept adds the item's Surface to surfaceList. It then asks
 * CamDeviceRequestOptions.findPictureId to match that Surface against outputs. Only a non-null
 * result is passed to a ConsumerAdapter built with sortedSurfaces and code 7. The variant chosen
 * at construction decides whether items are read as BlockingImageReader or as Surface.
 */
package com.samsung.android.app.galaxyraw.core2;

import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.util.BlockingImageReader;

import java.util.ArrayList;
import java.util.Optional;
import java.util.TreeSet;
import java.util.function.Consumer;

import app.camera.adapter.ConsumerAdapter;

public final class SurfaceCollector implements Consumer {
    // Selects the input type: 0 for a BlockingImageReader, otherwise a Surface.
    public final int variant;
    public final ArrayList surfaceList;
    /**
     * Only read, never changed here. It is the list that findPictureId searches for a match to
     * each Surface.
     */
    public final ArrayList outputs;
    /**
     * TreeSet ignores elements equal to ones it already holds and keeps the rest ordered, so
     * repeated ids do not create duplicate entries.
     */
    public final TreeSet sortedSurfaces;

    public SurfaceCollector(ArrayList arrayList, ArrayList arrayList2, TreeSet treeSet, int variant) {
        this.variant = variant;
        this.surfaceList = arrayList;
        this.outputs = arrayList2;
        this.sortedSurfaces = treeSet;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                BlockingImageReader reader = (BlockingImageReader) obj;
                // ImageReader.getSurface returns the same Surface on each call, so the surface
                // added here is the one passed to the lookup on the next line.
                this.surfaceList.add(reader.imageReader.getSurface());
                // Optional.ofNullable skips the consumer when findPictureId returns null. A
                // surface with no match is still added to surfaceList but contributes nothing to
                // sortedSurfaces.
                Optional.ofNullable(CamDeviceRequestOptions.findPictureId(this.outputs, reader.imageReader.getSurface())).ifPresent(new ConsumerAdapter(this.sortedSurfaces, 7));
                return;
            // Variants 1, 2 and any other value all treat the item as a Surface and behave
            // identically. Passing a BlockingImageReader here throws ClassCastException.
            case 1:
                Surface surface = (Surface) obj;
                this.surfaceList.add(surface);
                Optional.ofNullable(CamDeviceRequestOptions.findPictureId(this.outputs, surface)).ifPresent(new ConsumerAdapter(this.sortedSurfaces, 7));
                return;
            case 2:
                Surface surface2 = (Surface) obj;
                this.surfaceList.add(surface2);
                Optional.ofNullable(CamDeviceRequestOptions.findPictureId(this.outputs, surface2)).ifPresent(new ConsumerAdapter(this.sortedSurfaces, 7));
                return;
            default:
                Surface surface3 = (Surface) obj;
                this.surfaceList.add(surface3);
                Optional.ofNullable(CamDeviceRequestOptions.findPictureId(this.outputs, surface3)).ifPresent(new ConsumerAdapter(this.sortedSurfaces, 7));
                return;
        }
    }
}
