package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil loads: the app module's mapper, and through its
 * dependencies the design-system and intro mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galmenia.sleeptracker.DataBinderMapperImpl());
  }
}
