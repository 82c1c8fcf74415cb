package androidx.databinding;

/**
 * The data-binding compiler normally generates this class; DataBindingUtil instantiates it by this
 * name in its static initialiser. It merges the app's own mapper, checked in as
 * com.go.flet.DataBinderMapperImpl, whose collectDependencies adds the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.go.flet.DataBinderMapperImpl());
    }
}
