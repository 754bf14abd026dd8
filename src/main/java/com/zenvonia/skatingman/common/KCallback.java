package com.zenvonia.skatingman.common;

/**
 * KAsyncTask calls this only on success, passing true, on its executor thread.
 */
public interface KCallback {

    public void onCallback(boolean success);

}
