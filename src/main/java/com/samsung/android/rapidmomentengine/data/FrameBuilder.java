/*
 * Builds FrameData from InputFrameData in two ways. One scales the NV21 image so its longer side
 * is 512 pixels and keeps only the resized bytes; the other copies the input buffers and sizes as
 * they are. Both copy timestamp, original size, file path, camera id and faces, and leave faces
 * null when the input list is null or empty.
 */
package com.samsung.android.rapidmomentengine.data;

import com.samsung.android.rapidmomentengine.utils.TimeProfiler;
import com.samsung.android.rapidmomentengine.utils.Utility;

public class FrameBuilder {

    public static FrameData buildResizedNV21FrameFromInputFrameData(InputFrameData inData) {
        FrameData fd = new FrameData();
        //resize
        int resizeW, resizeH;
        // The longer side becomes 512 and the shorter is scaled with integer division; a square
        // input takes the else branch and gives 512x512. Example: 1000x999 gives 511488/1000 =
        // 511, which is then rounded up to 512.
        if (inData.getOrigWidth() > inData.getOrigHeight()) {
            resizeW = 512;
            resizeH = 512 * inData.getOrigHeight() / inData.getOrigWidth();
            // NV21 stores one VU pair per 2x2 pixel block, so an odd size is raised by one.
            resizeH += (resizeH & 0x01); //height should be even
        } else {
            resizeH = 512;
            resizeW = 512 * inData.getOrigWidth() / inData.getOrigHeight();
            resizeW += (resizeW & 0x01); //width should be even
        }
        long startTime = TimeProfiler.getTimeStamp();
        byte[] resizedNv21Frame = Utility.resize(inData.getImgByteArrayNV21(),
                inData.getOrigWidth(),
                inData.getOrigHeight(),
                resizeW, resizeH);
        TimeProfiler.printElapsedTime(startTime,
                "RapidMomentSync", "resize", "Process");

        fd.setWidth(resizeW);
        fd.setHeight(resizeH);
        fd.setOrigWidth(inData.getOrigWidth());
        fd.setOrigHeight(inData.getOrigHeight());
        fd.setTimestamp(inData.getTimeStamp());
        if (inData.getFaces() != null && !inData.getFaces().isEmpty()) {
            fd.setFaces(inData.getFaces());
        }
        fd.setFilePath(inData.getFilePath());
        fd.setByteArrayNV21(resizedNv21Frame);
        // Only NV21 data is produced here; the RGBA input is neither resized nor passed on.
        fd.setByteArrayBGR(null);
        fd.setCameraID(inData.getCameraId());
        return fd;
    }

    public static FrameData buildFromInputFrameData(InputFrameData inData) {
        FrameData fd = new FrameData();
        fd.setWidth(inData.getWidth());
        fd.setHeight(inData.getHeight());
        fd.setOrigWidth(inData.getOrigWidth());
        fd.setOrigHeight(inData.getOrigHeight());
        fd.setTimestamp(inData.getTimeStamp());
        if (inData.getFaces() != null && !inData.getFaces().isEmpty()) {
            fd.setFaces(inData.getFaces());
        }
        fd.setFilePath(inData.getFilePath());
        fd.setByteArrayNV21(inData.getImgByteArrayNV21());
        // The RGBA input is stored unchanged in the BGR field; no channel conversion happens here.
        fd.setByteArrayBGR(inData.getImgByteArrayRGBA());
        fd.setCameraID(inData.getCameraId());
        return fd;
    }
}
