package app.callback;

import androidx.annotation.NonNull;

import data.ResultData;

/**
 * Callback listener interface for receiving a {@link ResultData}.
 */

public interface ResultListener
{
    /**
     * Called with the {@link ResultData}.
     *
     * @param data The {@link ResultData} passed to the listener.
     */
    void onDataReady(@NonNull ResultData data);
}
