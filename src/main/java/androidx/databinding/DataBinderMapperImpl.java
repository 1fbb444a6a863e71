package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app's own mapper, which brings its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.samsung.android.app.galaxyraw.DataBinderMapperImpl());
    }
}
