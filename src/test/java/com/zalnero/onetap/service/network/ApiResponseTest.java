/*
 * Tests how the app's call adapter turns HTTP outcomes into ApiResponse objects, using
 * getProfileList against AppTestSupport's local server. A reply written for a path replaces the
 * backend's answer. Each step of the first test therefore sets one reply and reads the single
 * ApiResponse that the call's LiveData delivers. The second test calls ApiResponse.create directly
 * with exceptions.
 */
package com.zalnero.onetap.service.network;

import static com.zalnero.onetap.AppTestSupport.reply;
import static com.zalnero.onetap.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.zalnero.onetap.AppTestSupport;
import com.zalnero.onetap.view.profile.ProfileResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class ApiResponseTest {
    private static final String PROFILE = "/appapi/getProfileDetail";
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        // Created after AppTestSupport.setUp, which starts the server on its first use.
        api = AppConfig.getRetrofitClient().create(ApiService.class);
    }

    /** The ApiResponse the app's call adapter delivers for one call. */
    private static <T> ApiResponse<T> outcome(LiveData<ApiResponse<T>> call) {
        List<ApiResponse<T>> got = new ArrayList<>();
        // observeForever needs no lifecycle owner; waitUntil runs the main looper until the first
        // value arrives, and that value is the one returned.
        call.observeForever(got::add);
        waitUntil(() -> !got.isEmpty());
        return got.get(0);
    }

    private static String error(ApiResponse<?> response) {
        // The response's own text becomes the failure message when it is not an error.
        assertTrue(String.valueOf(response), response instanceof ApiResponse.ApiErrorResponse);
        return ((ApiResponse.ApiErrorResponse) response).getErrorMessage();
    }

    @Test
    public void httpOutcomesBecomeSuccessEmptyOrErrorAnd4095BodiesErrors() {
        reply(PROFILE, "{\"responseCode\":\"200\",\"name\":\"Asha\"}");
        ApiResponse<ProfileResponse> ok = outcome(api.getProfileList(new JsonObject()));
        assertEquals("Asha", ((ProfileResponse) ((ApiResponse.ApiSuccessResponse) ok).getBody()).getName());

        // A 204 carries no content, which the adapter reports as ApiEmptyResponse rather than as
        // success.
        AppTestSupport.replies.put(PROFILE, new MockResponse().setResponseCode(204));
        assertTrue(outcome(api.getProfileList(new JsonObject())) instanceof ApiResponse.ApiEmptyResponse);

        AppTestSupport.replies.put(PROFILE, new MockResponse().setResponseCode(503).setBody("Service down"));
        // For a non-2xx status, the error message is the raw response body.
        assertEquals("Service down", error(outcome(api.getProfileList(new JsonObject()))));

        // A 200 whose profile, card or wallet body carries 4095 is an error too.
        String expired = "{\"responseCode\":\"4095\",\"responseMessage\":\"Session expired\"}";
        reply(PROFILE, expired);
        reply("/appapi/getCardListDetail", expired);
        reply("/appapi/getWalletSummary", expired);
        // For such a body the message is the code "4095" itself, not the responseMessage text.
        assertEquals("4095", error(outcome(api.getProfileList(new JsonObject()))));
        assertEquals("4095", error(outcome(api.getCardList(new JsonObject()))));
        assertEquals("4095", error(outcome(api.getWalletList(new JsonObject()))));
    }

    @Test
    public void failuresKeepTheirOwnMessageElseGetTheNetworkText() {
        assertEquals("timeout", error(new ApiResponse<ProfileResponse>().create(new SocketTimeoutException("timeout"))));
        // An exception with no message gets this fixed network text instead.
        assertEquals("network is not available. Don't worry we have saved data for you!",
                error(new ApiResponse<ProfileResponse>().create(new IOException())));
    }
}
