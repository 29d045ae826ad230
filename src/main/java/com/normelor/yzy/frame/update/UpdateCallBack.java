package com.normelor.yzy.frame.update;

/**
 * Result of AppUpdateUtil.checkUpdate; called on OkHttp's thread, not the main thread.
 */
public interface UpdateCallBack {

    /**
     * The server has a newer version; the argument is its download URL.
     */
    void isUpdate(String downloadUrl);

    /**
     * The server's version_code is not above the installed one.
     */
    void isNoUpdate();

    /**
     * The check failed: no answer, or an answer that is not a success.
     */
    void onError();
}
