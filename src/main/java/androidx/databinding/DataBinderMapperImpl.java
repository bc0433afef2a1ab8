package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name, as the data-binding compiler generates it: it merges
 * the app's mapper (and through it the library mappers it names).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixviZa.myapplication.DataBinderMapperImpl());
  }
}
