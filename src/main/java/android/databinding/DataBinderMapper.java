package android.databinding;

import android.view.View;

/**
 * The app's own DataBinderMapper, which data binding 1.x leaves to the app: the library's
 * DataBindingUtil creates one with {@code new DataBinderMapper()} and asks it for the bindings of
 * the app's layouts. It hands every question to jp.co.torvora.letterclip.DataBinderMapperImpl,
 * which overrides each method below.
 */
public class DataBinderMapper {
    // ViewDataBinding reads this to decide between tag ids and plain tags; the manifest's minSdk.
    final static int TARGET_MIN_SDK = 19;

    private static DataBinderMapper appMapper;

    private static DataBinderMapper appMapper() {
        if (appMapper == null) {
            appMapper = new jp.co.torvora.letterclip.DataBinderMapperImpl();
        }
        return appMapper;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return appMapper().getDataBinder(component, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return appMapper().getDataBinder(component, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return appMapper().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return appMapper().convertBrIdToString(id);
    }
}
