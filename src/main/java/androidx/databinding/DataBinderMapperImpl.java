package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it hands layouts to the app module's mapper,
 * which adds the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixlebex.android.DataBinderMapperImpl());
  }
}
