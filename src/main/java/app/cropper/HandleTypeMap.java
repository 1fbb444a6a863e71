/*
 * Fills a four-slot int table once at class load, storing 1, 2, 3 and 4 at indices 1, 0, 3 and 2;
 * each store ignores NoSuchFieldError.
 */
package app.cropper;


public abstract class HandleTypeMap {

    public static final int[] shapeOrdinals = new int[4];

    static {
        try {
            shapeOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            shapeOrdinals[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            shapeOrdinals[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            shapeOrdinals[2] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
