/*
 * Builds the merged binding mapper from the app's own mapper, added in the package-private
 * constructor.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil uses: this app's layouts and the libraries they depend on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elletec.text2speech.DataBinderMapperImpl());
    }
}
