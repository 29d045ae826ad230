/*
 * Callbacks for an OkHttp request tagged by an int id, reporting success or error text, a network
 * failure or a parse failure.
 */
package com.alsavo.user.sgg.okhttps;

import okhttp3.Call;
import okhttp3.Response;

public interface HttpListener {
    void onSuccess(String s, Call call, Response response, int id);
    void onError(String e, Call call, Response response, int id);
    void onFailure(Call call, int id);
    void onParseFail();
}
