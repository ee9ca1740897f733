// Stand-in for the game SDK's answer to a data request.
package com.zeus.sdk;

public interface DataCallback<T> {
    void onSuccess(T data);

    void onFailed(int code, String reason);
}
