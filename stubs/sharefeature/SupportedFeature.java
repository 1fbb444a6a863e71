// Stand-in for the share SDK (one feature the share agent reports; its type is the number in the row).
package sharefeature;

public class SupportedFeature {
    public final int type;

    public SupportedFeature() {
        this.type = 0;
    }

    public SupportedFeature(String feature) {
        this.type = Integer.parseInt(feature.trim());
    }
}
