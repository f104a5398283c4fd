/*
 * Merges a database LiveData and a network call into one LiveData of Resource values. The
 * constructor emits loading and waits for the first database value. If shouldFetch rejects that
 * value, database values pass through as success. Otherwise fetchFromNetwork shows them as loading
 * until the call answers, then saves the body on the disk thread and reloads. All changes to
 * result happen on the main thread.
 */
package com.zalnero.onetap.service.network;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.zalnero.onetap.utils.AppExecutors;

/**
 * Serves the database rows and refreshes them from the network when shouldFetch asks for it.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {

    private final AppExecutors appExecutors;
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    @MainThread
    public NetworkBoundResource(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
        result.setValue(Resource.loading(null));
        LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, data -> {
            // The source is removed first so that only this first value decides. MediatorLiveData
            // also rejects re-adding a source with a different observer.
            result.removeSource(dbSource);
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                result.addSource(dbSource, newData -> result.setValue(Resource.success(newData)));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        LiveData<ApiResponse<RequestType>> apiResponse = createCall();
        // While the call runs, database changes show up as loading, carrying the cached data.
        result.addSource(dbSource, newData -> result.setValue(Resource.loading(newData)));
        result.addSource(apiResponse, response -> {
            result.removeSource(apiResponse);
            // Both sources are dropped before branching, so dbSource can take the error observer
            // below.
            result.removeSource(dbSource);
            if (response instanceof ApiResponse.ApiSuccessResponse) {
                RequestType body = (RequestType) ((ApiResponse.ApiSuccessResponse) response).getBody();
                appExecutors.diskIO().execute(() -> {
                    saveCallResult(body);
                    // addSource must run on the main thread, so the reload is posted back to it
                    // after the save finishes.
                    appExecutors.mainThread().execute(this::loadFresh);
                });
            } else if (response instanceof ApiResponse.ApiEmptyResponse) {
                // An empty response saves nothing and only reloads the database.
                appExecutors.mainThread().execute(this::loadFresh);
            } else if (response instanceof ApiResponse.ApiErrorResponse) {
                String errorMessage = ((ApiResponse.ApiErrorResponse) response).getErrorMessage();
                result.addSource(dbSource, newData -> result.setValue(Resource.error(errorMessage, newData)));
            }
        });
    }

    private void loadFresh() {
        // Observes a new query from loadFromDb, so rows written by saveCallResult come through as
        // success.
        result.addSource(loadFromDb(), newData -> result.setValue(Resource.success(newData)));
    }

    public final LiveData<Resource<ResultType>> getAsLiveData() {
        return result;
    }

    @WorkerThread
    protected abstract void saveCallResult(@NonNull RequestType item);

    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    @NonNull
    @MainThread
    protected abstract LiveData<ResultType> loadFromDb();

    @NonNull
    @MainThread
    protected abstract LiveData<ApiResponse<RequestType>> createCall();
}
