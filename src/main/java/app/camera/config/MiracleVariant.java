/*
 * Lists six variants, each pairing a short code with a relative path made of variation/miracle/,
 * the code and a trailing slash.
 */
package app.camera.config;

public enum MiracleVariant {
    M1Q("m1q", "variation/miracle/m1q/"),
    M1S("m1s", "variation/miracle/m1s/"),
    M2Q("m2q", "variation/miracle/m2q/"),
    M2S("m2s", "variation/miracle/m2s/"),
    M3Q("m3q", "variation/miracle/m3q/"),
    M3S("m3s", "variation/miracle/m3s/");

    public final String code;
    public final String path;

    MiracleVariant(String code, String path) {
        this.code = code;
        this.path = path;
    }
}
