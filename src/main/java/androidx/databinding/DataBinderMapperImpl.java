package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (normally generated): the app's mapper, which brings in the
 * frame's, the adapters' and BRVAH's through collectDependencies. The frame's is added directly so
 * frame layouts bind even before the app's mapper is built; the app's is named, so it is loaded
 * when a layout is not found otherwise.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.common.frame.DataBinderMapperImpl());
        addMapper("com.gq.sy");
    }
}
