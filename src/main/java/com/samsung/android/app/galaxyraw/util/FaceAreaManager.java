/*
 * Turns detected face rectangles into a position code on a three-by-three grid and a spoken
 * description for the voice assistant. getFacePositionIndex is the entry point and returns -1
 * unless text-to-speech is enabled. For one face, it maps the rect through the matrix and
 * classifies its centre by thirds of the preview, rotated for the face orientation. For two or
 * three faces, it ranks the widest face against the others. speak turns a face count and position
 * code into resource text and hands it to VoiceAssistantManager; the class holds no state and
 * cannot be instantiated.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.samsung.android.app.galaxyraw.R;

public class FaceAreaManager {
    private static final String TAG = "FaceAreaManager";
    /**
     * Grid codes returned by getFacePositionIndex and read by the string lookups; GUIDE_NONE
     * equals the -1 returned when there is no position.
     */
    public static final int GUIDE_LEFT_TOP = 0;
    public static final int GUIDE_LEFT_CENTER = 1;
    public static final int GUIDE_LEFT_BOTTOM = 2;
    public static final int GUIDE_RIGHT_TOP = 3;
    public static final int GUIDE_RIGHT_CENTER = 4;
    public static final int GUIDE_RIGHT_BOTTOM = 5;
    public static final int GUIDE_MIDDLE_TOP = 6;
    public static final int GUIDE_MIDDLE_CENTER = 7;
    public static final int GUIDE_MIDDLE_BOTTOM = 8;
    public static final int GUIDE_NONE = -1;

    /**
     * The position is the number of faces lying beyond the widest face along the axis chosen by
     * faceOrientation. With two faces only left-centre or right-centre can result, and with three
     * the rank 0, 1 or 2 maps to left, middle or right centre. Example at orientation 0: with tops
     * 50, 120 and 200 and the widest face at 120, one top is larger, so rank 1 gives
     * GUIDE_MIDDLE_CENTER. Any other orientation leaves the rank at 0.
     */
    private static int getFacePosition(Rect[] faces, int numberOfFaces, int faceOrientation) {
        int bigFace = findBigRect(faces, numberOfFaces);
        int position = 0;

        switch (faceOrientation) {
            case 0:
                position = getUpRect(faces, numberOfFaces, bigFace);
                break;
            case 90:
                position = getRightRect(faces, numberOfFaces, bigFace);
                break;
            case -90:
                position = getLeftRect(faces, numberOfFaces, bigFace);
                break;
        }

        if (numberOfFaces == 2) {
            if (position == 0) {
                return FaceAreaManager.GUIDE_LEFT_CENTER; //1번
            } else {
                return FaceAreaManager.GUIDE_RIGHT_CENTER; //4번
            }
        }

        switch (position) {
            case 0:
                position = FaceAreaManager.GUIDE_LEFT_CENTER; //1번
                break;
            case 1:
                position = FaceAreaManager.GUIDE_MIDDLE_CENTER; //7번
                break;
            default:
                position = FaceAreaManager.GUIDE_RIGHT_CENTER; //4번
                break;
        }
        return position;
    }

    private FaceAreaManager() {
    }

    /**
     * Returns the index of the widest face among the first numberOfFaces entries. Ties keep the
     * earlier index because only a strictly larger width replaces it. faces[0] is read
     * unconditionally, so at least one rect is required.
     */
    private static int findBigRect(Rect[] faces, int numberOfFaces) {
        int bigIndex = 0;
        int bigWidth = faces[0].width();
        for (int i = 0; i < numberOfFaces; i++) {
            if (i + 1 < numberOfFaces && bigWidth < faces[i + 1].width()) {
                bigWidth = faces[i + 1].width();
                bigIndex = i + 1;
            }
        }

        return bigIndex;
    }

    /**
     * Zero faces gives the detecting prompt. One face appends the grid phrase for its position,
     * and two or three append a left, middle or right phrase. Any other count, including four or
     * more, uses one formatted message with the count.
     */
    private static String getFaceInformationText(Context context, int numberOfFaces,
                                                 int facePositionIndex) {
        switch (numberOfFaces) {
            case 0:
                return context.getResources().getString(R.string.fr_detecting_faces);
            case 1:
                int facePositionId = getFacePositionStringId(facePositionIndex);
                return context.getResources().getQuantityString(R.plurals.number_of_faces_detected,
                        numberOfFaces, numberOfFaces)
                        + ", " + context.getResources().getString(facePositionId);
            case 2:
            case 3:
                int facePositionId_2_3 = getFacePositionStringId(facePositionIndex, numberOfFaces);
                return context.getResources().getQuantityString(R.plurals.number_of_faces_detected,
                        numberOfFaces, numberOfFaces)
                        + ", " + context.getResources().getString(facePositionId_2_3);
            default:
                return context.getResources().getString(R.string.fr_more_than_faces, numberOfFaces);
        }
    }

    /**
     * Falls back to R.string.fr_top for GUIDE_NONE and any unknown code.
     */
    private static int getFacePositionStringId(int facePositionIndex) {
        int resId = R.string.fr_top;
        switch (facePositionIndex) {
            case GUIDE_LEFT_TOP:
                resId = R.string.fr_face_left_top;
                break;
            case GUIDE_LEFT_CENTER:
                resId = R.string.fr_face_left_center;
                break;
            case GUIDE_LEFT_BOTTOM:
                resId = R.string.fr_face_left_bottom;
                break;
            case GUIDE_RIGHT_TOP:
                resId = R.string.fr_face_right_top;
                break;
            case GUIDE_RIGHT_CENTER:
                resId = R.string.fr_face_right_center;
                break;
            case GUIDE_RIGHT_BOTTOM:
                resId = R.string.fr_face_right_bottom;
                break;
            case GUIDE_MIDDLE_TOP:
                resId = R.string.fr_face_middle_top;
                break;
            case GUIDE_MIDDLE_CENTER:
                resId = R.string.fr_face_middle_center;
                break;
            case GUIDE_MIDDLE_BOTTOM:
                resId = R.string.fr_face_middle_bottom;
                break;
            case GUIDE_NONE:
            default:
                break;
        }

        return resId;
    }

    /**
     * Left centre and middle centre each get their own id; every other code, right centre
     * included, shares the third.
     */
    private static int getFacePositionStringId(int facePositionIndex, int numberOfFaces) {
        int resId;
        switch (facePositionIndex) {
            case GUIDE_LEFT_CENTER:
                resId = 2131953618;
                break;
            case GUIDE_MIDDLE_CENTER:
                resId = 2131953617;
                break;
            default:
                resId = 2131953619;
        }
        return resId;
    }

    /**
     * Returns -1 when text-to-speech is off or the count is not 1, 2 or 3. For one face, the
     * matrix maps the face rect into the coordinate space of previewRect before classification.
     * The two- and three-face path compares the unmapped rects. faces must hold at least
     * numberOfFaces entries.
     */
    public static int getFacePositionIndex(Context context, Rect[] faces, Rect previewRect,
                                           Matrix matrix, int numberOfFaces, int faceOrientation) {
        if (!VoiceAssistantManager.isTtsEnabled(context)) {
            return -1;
        }

        switch (numberOfFaces) {
            case 1:
                RectF resizeRect = new RectF(faces[0]);
                matrix.mapRect(resizeRect);
                return getFacePosition(previewRect, resizeRect, faceOrientation);
            case 2:
            case 3:
                return getFacePosition(faces, numberOfFaces, faceOrientation);
            default:
                return -1;
        }
    }

    /**
     * Divides the preview into thirds and classifies the face centre. At 0, screen axes are used,
     * with y measured from the preview top. At 90 and -90 the axes swap so x runs along the
     * preview height, and -90 also mirrors both. Example at 0 with a 1080x1920 preview at top 0:
     * the thirds are 360 and 640, and a centre at (700, 300) has x in [360, 720] and y < 640,
     * giving GUIDE_MIDDLE_TOP.
     */
    private static int getFacePosition(Rect previewRect, RectF resizeFaceRect,
                                       int facePositionOrientation) {
        PointF facePoint = new PointF();
        float maxWidth;
        float maxHeight;
        int orientation = facePositionOrientation;
        int previewWidth = previewRect.width();
        int previewHeight = previewRect.height();
        int previewTop = previewRect.top;

        switch (orientation) {
            case 0:
                maxWidth = previewWidth / 3.0f;
                maxHeight = previewHeight / 3.0f;
                facePoint.x = ((resizeFaceRect.left + resizeFaceRect.right) / 2);
                facePoint.y = ((resizeFaceRect.top + resizeFaceRect.bottom) / 2) - previewTop;
                break;
            case 90:
                maxWidth = previewHeight / 3.0f;
                maxHeight = previewWidth / 3.0f;
                facePoint.x = ((resizeFaceRect.top + resizeFaceRect.bottom) / 2) - previewTop;
                facePoint.y = ((resizeFaceRect.right + resizeFaceRect.left) / 2);
                break;
            case -90:
                maxWidth = previewHeight / 3.0f;
                maxHeight = previewWidth / 3.0f;
                facePoint.x = previewHeight - ((resizeFaceRect.top + resizeFaceRect.bottom) / 2)
                        + previewTop;
                facePoint.y = previewWidth - ((resizeFaceRect.left + resizeFaceRect.right) / 2);
                break;
            // Any other orientation zeroes the thresholds and the point. Since 0 is not below 0
            // and lies within [0, 0], the result is GUIDE_MIDDLE_CENTER.
            default:
                maxWidth = 0.0f;
                maxHeight = 0.0f;
                facePoint.x = 0.0f;
                facePoint.y = 0.0f;
                break;
        }

        // Boundary values belong to the middle band: x equal to maxWidth or 2 * maxWidth counts as
        // centre, and the helpers apply the same rule to y.
        if (facePoint.x < maxWidth) {
            // Face is on the left side.
            return getFacePositionOnLeftSide(orientation, maxHeight, facePoint.y);
        } else if (facePoint.x >= maxWidth && facePoint.x <= maxWidth * 2) {
            // Face is in the center.
            return getFacePositionOnCenter(orientation, maxHeight, facePoint.y);
        } else {
            // Face is on the right side.
            return getFacePositionOnRightSide(orientation, maxHeight, facePoint.y);
        }
    }

    /**
     * For any non-zero orientation, a small y is treated as the bottom, so the top and bottom
     * codes swap; the centre band is unaffected.
     */
    private static int getFacePositionOnCenter(int facePositionOrientation, float maxHeight,
                                               float facePositionY) {
        if (facePositionY < maxHeight) {
            // Top.
            if (facePositionOrientation == 0) {
                return FaceAreaManager.GUIDE_MIDDLE_TOP;
            } else {
                return FaceAreaManager.GUIDE_MIDDLE_BOTTOM;
            }
        } else if (facePositionY >= maxHeight && facePositionY <= maxHeight * 2) {
            // Center.
            return FaceAreaManager.GUIDE_MIDDLE_CENTER;
        } else {
            // Bottom
            if (facePositionOrientation == 0) {
                return FaceAreaManager.GUIDE_MIDDLE_BOTTOM;
            } else {
                return FaceAreaManager.GUIDE_MIDDLE_TOP;
            }
        }
    }

    /**
     * Same vertical split and orientation swap as getFacePositionOnCenter, returning left-column
     * codes.
     */
    private static int getFacePositionOnLeftSide(int facePositionOrientation, float maxHeight,
                                                 float facePositionY) {
        if (facePositionY < maxHeight) {
            // Top.
            if (facePositionOrientation == 0) {
                return FaceAreaManager.GUIDE_LEFT_TOP;
            } else {
                return FaceAreaManager.GUIDE_LEFT_BOTTOM;
            }
        } else if (facePositionY >= maxHeight && facePositionY <= maxHeight * 2) {
            // Center.
            return FaceAreaManager.GUIDE_LEFT_CENTER;
        } else {
            // Bottom
            if (facePositionOrientation == 0) {
                return FaceAreaManager.GUIDE_LEFT_BOTTOM;
            } else {
                return FaceAreaManager.GUIDE_LEFT_TOP;
            }
        }
    }

    /**
     * Same vertical split and orientation swap as getFacePositionOnCenter, returning right-column
     * codes.
     */
    private static int getFacePositionOnRightSide(int facePositionOrientation, float maxHeight,
                                                  float facePositionY) {
        if (facePositionY < maxHeight) {
            // Top.
            if (facePositionOrientation == 0) {
                return FaceAreaManager.GUIDE_RIGHT_TOP;
            } else {
                return FaceAreaManager.GUIDE_RIGHT_BOTTOM;
            }
        } else if (facePositionY >= maxHeight && facePositionY <= maxHeight * 2) {
            // Center.
            return FaceAreaManager.GUIDE_RIGHT_CENTER;
        } else {
            // Bottom
            if (facePositionOrientation == 0) {
                return FaceAreaManager.GUIDE_RIGHT_BOTTOM;
            } else {
                return FaceAreaManager.GUIDE_RIGHT_TOP;
            }
        }
    }

    /**
     * Used for -90: counts faces whose left edge is smaller than the widest face's. The face
     * itself and equal edges are not counted.
     */
    private static int getLeftRect(Rect[] faces, int numberOfFaces, int bigIndex) {
        int index = 0;
        for (int i = 0; i < numberOfFaces; i++) {
            if (faces[bigIndex].left > faces[i].left) {
                index++;
            }
        }
        return index;
    }

    /**
     * Used for 90: counts faces whose left edge is larger than the widest face's.
     */
    private static int getRightRect(Rect[] faces, int numberOfFaces, int bigIndex) {
        int index = 0;
        for (int i = 0; i < numberOfFaces; i++) {
            if (faces[bigIndex].left < faces[i].left) {
                index++;
            }
        }
        return index;
    }

    /**
     * Used for orientation 0: counts faces whose top is larger, that is, lower in Rect
     * coordinates.
     */
    private static int getUpRect(Rect[] faces, int numberOfFaces, int bigIndex) {
        int index = 0;
        for (int i = 0; i < numberOfFaces; i++) {
            if (faces[bigIndex].top < faces[i].top) {
                index++;
            }
        }
        return index;
    }

    /**
     * Builds the text with getFaceInformationText and passes it to speakTtsAllAtOnce.
     * facePositionIndex should come from getFacePositionIndex for the same face count.
     */
    public static void speak(Context context, int numberOfFaces, int facePositionIndex) {
        VoiceAssistantManager.speakTtsAllAtOnce(context,
                getFaceInformationText(context, numberOfFaces, facePositionIndex));
    }
}
