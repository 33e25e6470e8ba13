/*
 * Callbacks for a network request: either the response body as text or a MosError with its code
 * and message.
 */
package com.elvitro.adslib;

public interface NetListener {
    void onSuccess(String response);

    void onFail(MosError error);
}
