/*
 * Holds the constellations and nebulae to display, and rebuilds each list from an array while
 * dropping null entries.
 */
package com.arcsoft.app.libarcstarfinder.utils;

import com.arcsoft.app.libarcstarfinder.parameters.Constellation;
import com.arcsoft.app.libarcstarfinder.parameters.NebulaInfo;

import java.util.ArrayList;

public class ConstellationList {
    ArrayList<Constellation> starConstellationArray = new ArrayList();
    ArrayList<NebulaInfo> starNebulaArray = new ArrayList();

    /**
     * Clears the old contents first, so each call replaces the list, and a null array throws
     * NullPointerException. The getters return these same lists, so a later Init call changes what
     * earlier callers see.
     */
    public void InitList(final Constellation[] constellations) {
        starConstellationArray.clear();
        for (int i = 0; i < constellations.length; i++) {
            Constellation constellation = constellations[i];
            if (constellation != null) {
                starConstellationArray.add(constellation);
            }
        }
    }

    public void InitNebulaList(final NebulaInfo[] nebulaInfos) {
        starNebulaArray.clear();
        for (int i = 0; i < nebulaInfos.length; i++) {
            NebulaInfo nebulaInfo = nebulaInfos[i];
            if (nebulaInfo != null) {
                starNebulaArray.add(nebulaInfo);
            }
        }
    }

    public ArrayList<Constellation> getConstellationList() {
        return starConstellationArray;
    }

    public ArrayList<NebulaInfo> getNebulaList() {
        return starNebulaArray;
    }
}
