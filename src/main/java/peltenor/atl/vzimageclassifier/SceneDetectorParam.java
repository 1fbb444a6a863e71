package peltenor.atl.vzimageclassifier;

import android.util.Log;

import java.util.List;

/**
 * Various scene detector paramter used for detection
 * INFO_ACTIVEARRAYSIZE: Active pixel array size as reported by camera
 * INFO_CROPREGION: Cropping region as being requested by application
 * INFO_CROPCENTER: Center of cropping region (a combination of crop and active array size)
 * INFO_FACE: Face array
 */



public class SceneDetectorParam {
    /**
     * Values passed as the infoType argument of setSceneInfoJni to say which part of this object
     * is being supplied.
     */
    public static final int INFO_ACTIVEARRAYSIZE = 0;  //< Active pixel array size as reported by camera
    public static final int INFO_IMAGESIZE = 1;  //< Image size for which detection is required
    public static final int INFO_CROPREGION = 2;  //< Cropping region as being requested by application
    public static final int INFO_CROPCENTER = 3;  //< Center of cropping region (a combination of crop and active array size)
    public static final int INFO_FACE = 4;  //< Face array
    public static final int INFO_AUTO_FOCUS_ENABLE = 5;
    public static final int INFO_LENS_FOCUS_DISTANCE = 6;
    public static final int INFO_BRIGHTESS_VALUE = 7;


    Face[] faces=null;

    Rectangle  activeArraySize=null;  //< Active pixel array size as reported by camera
    Rectangle cropRegion=null;         //< Current cropping region being requested by application



    /**
     * Stays -1 unless set. VZClassifierV2 and V4 copy it, and when it is 0 they check sensor
     * stability before running detection.
     */
    public int autoMode = -1;
    public float lensFocusDistance = 0.0f;

    public int brightnessValue = 0;
    public int aweBv =0;


     public static class Rectangle {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public Rectangle (int left, int top, int right, int bottom) {
            this.left=left;
            this.top=top;
            this.right=right;
            this.bottom=bottom;
        }
    }

    public static class Point {
        public int x;
        public int y;
        public Point (int x, int y) {
            this.x=x;
            this.y=y;
        }
    }

    public static class Face {
        public Rectangle bounds = null;
        public int score = 0;
        public int id = 0;
        public Point leftEye = null;
        public Point rightEye = null;
        public Point mouth = null;
        public Face() {

        }
        public Face(Rectangle bounds, int score, int id, Point leftEye, Point rightEye, Point mouth) {
            this.bounds = bounds;
            this.score = score;
            this.id = id;
            this.leftEye = leftEye;
            this.rightEye = rightEye;
            this.mouth = mouth;
        }

        /**
         * Dereferences bounds and all three points, so every one of them must be non-null. A Face
         * built with the no-argument constructor throws NullPointerException here.
         */
        public String toString() {
            return "Face " + this.id + ": score-"+this.score+"\n" +
                    " bounds-[" + this.bounds.left +"," +this.bounds.top+ "," + this.bounds.right+"," + this.bounds.bottom + "]\n" +
                    " leftEye-[" + this.leftEye.x +"," +this.leftEye.y + "]\n" +
                    " rightEye-[" + this.rightEye.x +"," +this.rightEye.y + "]\n" +
                    " mouth-[" + this.mouth.x +"," + this.mouth.y +"]";

        }
    }
    public void setActiveArraySize(Rectangle activeArraySize) {
        this.activeArraySize=activeArraySize;
    }

    public void setCropRegion(Rectangle cropRegion) {

        this.cropRegion=cropRegion;
    }

    /**
     * Filters the caller's list in place, so the list must support remove(). Entries whose score
     * is exactly 101 are dropped before the array is built. Every remaining face is logged through
     * toString and must be fully populated.
     */
    public void setFaces(List<Face> face_array) {
        Log.v("CD Debug", "face_array_size " + " before filtering out pet faces=" + face_array.size());

        for (int i=0; i<face_array.size(); i++) {
            if (face_array.get(i).score==101) {
                face_array.remove(i);
                // Step back so the element that shifted into slot i is examined too. Without this,
                // two adjacent matches would leave the second one behind.
                i--;
            }
        }

        Log.v("CD Debug", "face_array_size " + " after filtering out pet faces=" + face_array.size());
        faces= new Face[face_array.size()];
        face_array.toArray(faces);
        for (Face face: faces) {
            Log.v("Face", " " + face.toString());
        }

    }





}
