// Stand-in for the class the databinding compiler generates in androidx.databinding for an app
// module: the merged mapper that DataBindingUtil uses, holding the app module's mapper (which brings
// in the library modules' mappers through collectDependencies).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The generated class adds a new instance of the app module's mapper here. This stub only
        // names it, and MergedDataBinderMapper loads it on the first lookup.
        addMapper("com.zalveren.miaolive");
    }
}
