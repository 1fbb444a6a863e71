package base;

/** The base of the feature configurations built from the feature asset (CameraFeatureConfig). */
public abstract class FeatureConfigBase {
}
