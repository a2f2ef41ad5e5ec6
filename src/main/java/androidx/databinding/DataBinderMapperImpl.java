/*
 * Registers one child mapper from the com.sollabex package when constructed, so every layout
 * lookup through this merged mapper is answered by that child.
 */
package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name. In the generated form the
 * data-binding compiler gives it (there is no such compiler in this build): it hands every layout
 * to the app's own mapper, which adds the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.sollabex.DataBinderMapperImpl());
  }
}
