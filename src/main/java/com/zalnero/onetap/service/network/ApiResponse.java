/*
 * Turns a Retrofit response or a thrown failure into one of three inner subclasses: empty, error
 * with a message, or success holding the body. The outcome is carried by the runtime subclass,
 * read back through getErrorMessage or getBody. Because the subclasses are inner classes, each
 * needs an enclosing ApiResponse instance, which create supplies by constructing them from itself.
 */
package com.zalnero.onetap.service.network;

import com.zalnero.onetap.view.dashboard.cards.CardDataResponse;
import com.zalnero.onetap.view.dashboard.wallet.WalletDataResponse;
import com.zalnero.onetap.view.profile.ProfileResponse;

import java.io.IOException;

import retrofit2.Response;

public class ApiResponse<T> {

    public ApiResponse<T> create(Throwable error) {
        String errorMessage;

        // A failure without a message of its own gets the generic network text.
        if (error.getMessage() == null || error.getMessage().equals("")) {
            errorMessage = "network is not available. Don't worry we have saved data for you!";
        } else {
            errorMessage = error.getMessage();
        }
        return new ApiErrorResponse<>(errorMessage);
    }

    public ApiResponse<T> create(Response<T> response) {

        if (response.isSuccessful()) {
            T body = response.body();

            // For the three body types checked here, a successful HTTP reply whose responseCode is
            // "4095" becomes an error with "4095" as its message, before the status code is looked
            // at. Other body types skip this check.
            if (body instanceof ProfileResponse) {
                if (((ProfileResponse) body).getResponseCode().equals("4095")) {
                    return new ApiErrorResponse<>("4095");
                }
            } else if (body instanceof CardDataResponse) {
                if (((CardDataResponse) body).getResponseCode().equals("4095")) {
                    return new ApiErrorResponse<>("4095");
                }
            } else if (body instanceof WalletDataResponse) {
                if (((WalletDataResponse) body).getResponseCode().equals("4095")) {
                    return new ApiErrorResponse<>("4095");
                }
            }

            // Only HTTP 200 with a non-null body counts as success. A 204, a null body or any
            // other 2xx code, such as 201, gives an empty response.
            if (body == null || response.code() == 204) {
                return new ApiEmptyResponse<>();
            } else if (response.code() == 200) {
                return new ApiSuccessResponse<>(body);
            } else {
                return new ApiEmptyResponse<>();
            }

        } else {
            // On an HTTP error the raw error body text becomes the message. If reading it throws,
            // the status line message is used instead.
            String errorMsg = "";
            try {
                errorMsg = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorMsg = response.message();
            }
            return new ApiErrorResponse<>(errorMsg);
        }

    }

    /**
     * empty api response
     */
    public class ApiEmptyResponse<T> extends ApiResponse<T> {
    }

    /**
     * error response api response
     */
    public class ApiErrorResponse<T> extends ApiResponse<T> {

        /**
         * error message
         */
        private String errorMessage;

        /**
         * ApiErrorResponse Constructor
         */
        ApiErrorResponse(final String errorMsg) {
            this.errorMessage = errorMsg;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * success api response
     */
    public class ApiSuccessResponse<T> extends ApiResponse<T> {
        private T body;

        /**
         * ApiSuccessResponse
         */
        ApiSuccessResponse(final T body) {
            this.body = body;
        }

        public T getBody() {
            return body;
        }
    }
}
