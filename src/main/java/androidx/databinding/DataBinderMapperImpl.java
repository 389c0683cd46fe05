package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; the data binding compiler would write it. It hands each layout
 * of the app to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zaltalix.app.DataBinderMapperImpl());
    }
}
