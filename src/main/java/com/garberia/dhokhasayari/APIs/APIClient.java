package com.garberia.dhokhasayari.APIs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garberia.dhokhasayari.R;
import com.garberia.dhokhasayari.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds APIInterface against the content server named by R.string.base_url.
 */
public class APIClient {

    /**
     * Builds a new Retrofit client on every call. Retrofit requires the base URL to end in "/", or
     * build() throws.
     */
    public static APIInterface getClient(Context context) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                // Replies are handed on on the main thread, where the lists are set.
                .callbackExecutor(mainHandler::post)
                .build()
                .create(APIInterface.class);
    }

    /**
     * Hands a reply's body on to onReply; a failed request, or one with no body, toasts instead.
     */
    public abstract static class Reply<T> implements Callback<T> {

        private final Context context;

        /**
         * The context is kept only for the failure toast, and it is held until the call ends.
         */
        public Reply(Context context) {
            this.context = context;
        }

        public abstract void onReply(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Retrofit gives a null body for any non-2xx reply, so error codes come here too. Such
            // replies, and empty 2xx replies, go to onFailure with a null Throwable.
            if (response.body() != null) {
                onReply(response.body());
            } else {
                onFailure(call, null);
            }
        }

        /**
         * t is null when this is reached from onResponse. Only the toast is shown; lists already
         * set are left as they are.
         */
        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Utility.toast(context, "Could not load, please check your connection");
        }
    }
}
