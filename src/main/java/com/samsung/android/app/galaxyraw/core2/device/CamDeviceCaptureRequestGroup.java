/*
 * Turns a list of capture targets, each a surface with its own parameter map, usage rank and
 * repeat count, into an ordered list of Camera2 CaptureRequests. Policy.createCaptureRequestGroup
 * makes one CaptureRequestBuilder slot per unit of the largest count and spreads each target's
 * surface over those slots. It then builds one request per slot from a builder looked up in that
 * slot's winning parameter map. The resulting group holds both the built requests and the slot
 * builders, which toString reports. A static initializer looks up the Builder's
 * setPartOfCHSRequestList method by reflection once, for use when a group is built with the flag
 * set.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Pair;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;

class CamDeviceCaptureRequestGroup {
    public static final CLog.Tag tag = new CLog.Tag("CamDeviceCaptureRequestGroup");
    /**
     * Slot builders in index order, parallel to requests: entry k is the slot that produced
     * requests entry k.
     */
    public final ArrayList builders;
    public final ArrayList requests;
    /**
     * Found once in the static block; stays null if CaptureRequest.Builder declares no such
     * method.
     */
    public static final Method setPartOfCHSRequestListMethod;

    /**
     * Neither constant overrides anything, so both share the one final factory method below and
     * the constant chosen does not change how a group is built.
     */
    public enum Policy {
        DISPERSION {
        },
        CONCENTRATION {
        };

        /**
         * j is the build number stamped into every request, and z sets the setPartOfCHSRequestList
         * flag on each one; throws if the list is empty or holds a null, or if a slot ends up with
         * no parameter map or no builder.
         */
        public final CamDeviceCaptureRequestGroup createCaptureRequestGroup(ArrayList arrayList, long j, boolean z) {
            int i = 0;
            ConditionChecker.checkNotEmptyCollection(arrayList, "requestTargetList");
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                CaptureRequestTarget captureRequestTarget = (CaptureRequestTarget) it.next();
                if (captureRequestTarget == null) {
                    throw new IllegalArgumentException("createCaptureRequestGroup fail - requestTarget in requestTargetList is null");
                }
                // The slot count is the largest count among the targets; counts of zero or below
                // add no slots, so if every count is zero the group comes back empty.
                i = Math.max(i, captureRequestTarget.count);
            }
            ArrayList builderList = new ArrayList(i);
            for (int index = 0; index < i; index++) {
                builderList.add(new CaptureRequestBuilder(index));
            }
            // Spread each target evenly over the builders according to its count.
            Iterator targetIterator = arrayList.iterator();
            while (targetIterator.hasNext()) {
                CaptureRequestTarget captureRequestTarget2 = (CaptureRequestTarget) targetIterator.next();
                if (captureRequestTarget2.count > 0) {
                    // Step between slots: with 5 slots and count 2, size is 2 and the surface
                    // lands in slots 0 and 2; with 5 slots and count 3, size is 1 and it lands in
                    // slots 0, 1 and 2, so spacing is even only when count divides the slot count.
                    int size = i / captureRequestTarget2.count;
                    for (int slot = 0; slot < captureRequestTarget2.count * size; slot += size) {
                        CaptureRequestBuilder captureRequestBuilder = (CaptureRequestBuilder) builderList.get(slot);
                        // The highest usage decides which parameter map a slot uses, and on a tie
                        // the earlier target keeps it; the device, by contrast, comes from
                        // whichever target reached this slot last.
                        if (captureRequestBuilder.usage < captureRequestTarget2.usage || captureRequestBuilder.builderMap == null) {
                            captureRequestBuilder.usage = captureRequestTarget2.usage;
                            captureRequestBuilder.builderMap = captureRequestTarget2.params;
                        }
                        captureRequestBuilder.device = captureRequestTarget2.device;
                        captureRequestBuilder.targetSet.add(captureRequestTarget2.surface);
                    }
                }
            }
            ArrayList requestList = new ArrayList();
            Iterator builderIterator = builderList.iterator();
            while (builderIterator.hasNext()) {
                CaptureRequestBuilder captureRequestBuilder2 = (CaptureRequestBuilder) builderIterator.next();
                // Every slot is reached by the target with the largest count, so this fails only
                // when the target that won the slot supplied a null map.
                if (captureRequestBuilder2.builderMap == null) {
                    throw new InvalidOperationException(String.format(Locale.UK, "buildCaptureRequest fail - index %d, builderMap(usage %d) is null", Integer.valueOf(captureRequestBuilder2.index), Integer.valueOf(captureRequestBuilder2.usage)));
                }
                if (captureRequestBuilder2.targetSet.isEmpty()) {
                    throw new InvalidOperationException(String.format(Locale.UK, "buildCaptureRequest fail - index %d, targetSet is empty", Integer.valueOf(captureRequestBuilder2.index)));
                }
                // Physical camera ids for the slot's surfaces come from the device's output
                // configurations, each a pair of OutputConfiguration and id; the first pair whose
                // surface matches decides, and a surface with no match or a null id adds nothing.
                ArrayList outputTargetList = ((CamDeviceImpl) captureRequestBuilder2.device).outputConfigurations;
                // The TreeSet drops duplicate ids and orders them with NumComparator, so the
                // lookup key does not depend on HashSet iteration order.
                TreeSet treeSet = new TreeSet(new StringUtils.NumComparator());
                Iterator surfaceIterator = captureRequestBuilder2.targetSet.iterator();
                while (surfaceIterator.hasNext()) {
                    Surface surface = (Surface) surfaceIterator.next();
                    Iterator outputIterator = outputTargetList.iterator();
                    String physicalId = null;
                    while (true) {
                        if (outputIterator.hasNext()) {
                            Pair pair = (Pair) outputIterator.next();
                            if (Objects.equals(((OutputConfiguration) pair.first).getSurface(), surface)) {
                                physicalId = (String) pair.second;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (physicalId != null) {
                        treeSet.add(physicalId);
                    }
                }
                // The builder is looked up by camera id plus the physical id set, or by camera id
                // plus null when no surface mapped to an id.
                CaptureRequest.Builder builderForPair = SemCaptureRequest.getBuilderForPair(captureRequestBuilder2.builderMap, new Pair(((CamDeviceImpl) captureRequestBuilder2.device).cameraId, treeSet.isEmpty() ? null : treeSet));
                if (builderForPair == null) {
                    throw new InvalidOperationException(String.format(Locale.UK, "buildCaptureRequest fail - index %d, builder(usage %d) is null", Integer.valueOf(captureRequestBuilder2.index), Integer.valueOf(captureRequestBuilder2.usage)));
                }
                Iterator addedSurfaceIterator = captureRequestBuilder2.targetSet.iterator();
                while (addedSurfaceIterator.hasNext()) {
                    builderForPair.addTarget((Surface) addedSurfaceIterator.next());
                }
                if (z) {
                    // Mark the request as part of a high-speed request list.
                    try {
                        CamDeviceCaptureRequestGroup.setPartOfCHSRequestListMethod.invoke(builderForPair, Boolean.TRUE);
                    } catch (InvocationTargetException invocationException) {
                        throw new InvalidOperationException(String.format(Locale.UK, "buildCaptureRequest fail - index %d, can't set chs flag for highSpeed request list : %s", Integer.valueOf(captureRequestBuilder2.index), invocationException.getTargetException()));
                    } catch (Exception e3) {
                        throw new InvalidOperationException(String.format(Locale.UK, "buildCaptureRequest fail - index %d, can't set chs flag for highSpeed request list : %s", Integer.valueOf(captureRequestBuilder2.index), e3));
                    }
                }
                // Build number j is written under the device's camera id before build(), after the
                // targets and flag are already applied.
                SemCaptureRequest.writeKeyValueForCamera(captureRequestBuilder2.builderMap, ((CamDeviceImpl) captureRequestBuilder2.device).cameraId, SemCaptureRequest.REQUEST_BUILD_NUMBER, Long.valueOf(j));
                CaptureRequest build = builderForPair.build();
                // Removing the surfaces and then clearing the flag returns the looked-up builder
                // to its earlier state, so a later slot that gets the same builder starts without
                // this slot's surfaces or flag.
                Iterator removedSurfaceIterator = captureRequestBuilder2.targetSet.iterator();
                while (removedSurfaceIterator.hasNext()) {
                    builderForPair.removeTarget((Surface) removedSurfaceIterator.next());
                }
                if (z) {
                    try {
                        CamDeviceCaptureRequestGroup.setPartOfCHSRequestListMethod.invoke(builderForPair, Boolean.FALSE);
                    } catch (InvocationTargetException invocationException) {
                        throw new InvalidOperationException(String.format(Locale.UK, "buildCaptureRequest fail - index %d, can't set chs flag for highSpeed request list : %s", Integer.valueOf(captureRequestBuilder2.index), invocationException.getTargetException()));
                    } catch (Exception e6) {
                        throw new InvalidOperationException(String.format(Locale.UK, "buildCaptureRequest fail - index %d, can't set chs flag for highSpeed request list : %s", Integer.valueOf(captureRequestBuilder2.index), e6));
                    }
                }
                requestList.add(build);
            }
            return new CamDeviceCaptureRequestGroup(requestList, builderList);
        }
    }

    public CamDeviceCaptureRequestGroup(ArrayList arrayList, ArrayList arrayList2) {
        this.requests = arrayList;
        this.builders = arrayList2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CamDeviceCaptureRequestGroup - ");
        ArrayList arrayList = this.builders;
        if (arrayList.isEmpty()) {
            sb.append("empty");
        } else {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                sb.append(String.format(Locale.UK, "[%s] ", (CaptureRequestBuilder) it.next()));
            }
            // Drops the trailing space left after the last entry.
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    static {
        Method method = null;
        try {
            Class<?> cls = Boolean.TYPE;
            // Boolean.TYPE is primitive boolean, so this matches a declared
            // setPartOfCHSRequestList(boolean); setAccessible lets invoke reach it even when it is
            // not public.
            method = CaptureRequest.Builder.class.getDeclaredMethod("setPartOfCHSRequestList", cls);
            method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            CLog.e(tag, "METHOD invoke is failed : " + e);
        }
        setPartOfCHSRequestListMethod = method;
    }

    /**
     * One surface to be fed count times per group, together with the device, parameter map and
     * usage rank it brings.
     */
    public static class CaptureRequestTarget {
        public final int count;
        public final CamDevice device;
        public final Map params;
        public final Surface surface;
        public final int usage;

        public CaptureRequestTarget(CamDevice camDevice, Map map, int usage, Surface surface, int count) {
            this.device = camDevice;
            this.params = map;
            this.usage = usage;
            this.surface = surface;
            this.count = count;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Usage {
    }

    /**
     * Mutable slot filled by the factory: usage and builderMap hold the highest-usage target seen,
     * device holds the last one, and targetSet the distinct surfaces assigned to this index.
     */
    public static class CaptureRequestBuilder {
        public Map builderMap;
        public CamDevice device;
        public final int index;
        public int usage;
        public final HashSet targetSet = new HashSet();

        public CaptureRequestBuilder(int index) {
            this.index = index;
            // Usage starts at 0, and a null builderMap also lets the first target claim the slot
            // whatever its rank.
            this.usage = 0;
        }

        @Override
        public final String toString() {
            return String.format(Locale.UK, "CaptureRequestBuilder - index %d, builderUsage %d, targetCount %d", Integer.valueOf(this.index), Integer.valueOf(this.usage), Integer.valueOf(this.targetSet.size()));
        }
    }
}
