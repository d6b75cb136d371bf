// Stand-in for the mapper the data-binding 3.x compiler generates into the app's android.databinding
// package (DataBindingUtil looks it up by name): it merges the app's generated mapper (and, through
// it, the library mappers).
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.renvilia.logistics.agent.DataBinderMapperImpl());
    }
}
