package com.zenvonia.skatingman.common;

/**
 * KAsyncTask calls this on its executor thread, passing true on success and false on failure.
 */
public interface KCallback {

    public void onCallback(boolean success);

}
