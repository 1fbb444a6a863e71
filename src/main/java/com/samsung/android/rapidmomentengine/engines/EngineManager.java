/*
 * Builds the engine list for a configuration number together with a seven-slot index table that
 * maps each fixed slot to the engine's position in that list, with -1 for slots the mode leaves
 * out. Mode 0 gives blur and DID; mode 1 gives colorfulness, face processing and AI DID; mode 2
 * gives both lists in that order. Any other number returns null from both methods. filterEngines
 * then drops engines that report themselves disabled.
 */
package com.samsung.android.rapidmomentengine.engines;

import android.util.Log;

import java.util.ArrayList;

public class EngineManager {
    private static final String TAG = EngineManager.class.getSimpleName();

    /**
     * Each call constructs new engines, so engines such as DID and FaceProcessor attempt their
     * native library load at this point.
     */
    public static ArrayList<EngineInterface> getEnginesByMode(int engineConfig) {
        switch (engineConfig) {
            case 0:
                return getEnginesForA();
            case 1:
                return getEnginesForB();
            case 2:
                return getAllEngines();
        }
        return null;
    }

    public static int[] getEnginesIndicesByMode(int engineConfig) {
        switch (engineConfig) {
            case 0:
                return getIndicesForA();
            case 1:
                return getIndicesForB();
            case 2:
                return getIndicesForFull();
        }
        return null;
    }

    private static ArrayList<EngineInterface> getEnginesForA() {
        ArrayList<EngineInterface> engineList = new ArrayList<>();
        engineList.add(new EngineBlur());
        engineList.add(new EngineDID());
        return engineList;
    }

    private static int[] getIndicesForA() {
        Log.d(TAG,"getEnginesForA:");
        // Only slots 1 and 2 are set; slots 0 and 3 to 6 stay -1.
        int[] indexList = new int[7];
        for(int i = 0; i<7; i++) {
            indexList[i] = -1;
        }
        indexList[1] = 0; // blur
        indexList[2] = 1; // DID
        return indexList;
    }

    private static ArrayList<EngineInterface> getEnginesForB() {
        Log.d(TAG,"getEnginesForB:");
        ArrayList<EngineInterface> engineList = new ArrayList<>();
        engineList.add(new EngineColorfulness());
        engineList.add(new EngineFaceProcessor());
        engineList.add(new EngineAiDID());
        return engineList;
    }

    private static int[] getIndicesForB() {
        int[] indexList = new int[7];
        for(int i = 0; i<7; i++) {
            indexList[i] = -1;
        }
        indexList[3] = 0; // colorfulness
        // Slots 3 to 5 point at positions 0 to 2 of the mode 1 list, in the order the engines are
        // added.
        indexList[4] = 1; // face processor
        indexList[5] = 2; // AI DID
        return indexList;
    }

    private static ArrayList<EngineInterface> getAllEngines() {
        Log.d(TAG,"getAllEngines:");
        ArrayList<EngineInterface> engineList = new ArrayList<>();
        engineList.addAll(getEnginesForA());
        engineList.addAll(getEnginesForB());
        return engineList;
    }

    private static int[] getIndicesForFull() {
        int[] indexList = new int[7];
        for(int i = 0; i<7; i++) {
            indexList[i] = -1;
        }
        // Positions 0 to 4 follow the getAllEngines order: blur, DID, colorfulness, face
        // processor, AI DID; slots 0 and 6 stay -1.
        indexList[1] = 0;
        indexList[2] = 1;
        indexList[3] = 2;
        indexList[4] = 3;
        indexList[5] = 4;
        return indexList;
    }

    /**
     * Keeps enabled engines in their original order; null or empty input returns null, while a
     * list with no enabled engine returns an empty list.
     */
    public static ArrayList<EngineInterface> filterEngines(ArrayList<EngineInterface> engineList) {
        if (engineList == null || engineList.isEmpty()) {
            return null;
        }
        ArrayList<EngineInterface> filteredEngineList = new ArrayList<>();
        engineList.forEach(element -> {
            if (element.isEnabled()) {
                filteredEngineList.add(element);
            }
        });
        return filteredEngineList;
    }
}
