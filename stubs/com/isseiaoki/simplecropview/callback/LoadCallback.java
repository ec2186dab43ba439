// Stand-in for SimpleCropView's load callback (com.isseiaoki.simplecropview.callback.LoadCallback),
// which no registry serves: told on the main thread whether the picture was loaded.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {

    void onSuccess();

    void onError(Throwable e);
}
