/*
 * Tests the card repository's cache. Cards are held in Room with a timestamp and a ttl, and
 * getCardData serves them, fetches getCardListDetail when they are stale, and on a failed fetch
 * keeps the stored cards with the error message. The test seeds one stale card and expects it to
 * be replaced by the server's two. It then makes the server fail and expects those two to be kept.
 */
package com.zalnero.onetap.service.network;

import static com.zalnero.onetap.AppTestSupport.TOKEN;
import static com.zalnero.onetap.AppTestSupport.count;
import static com.zalnero.onetap.AppTestSupport.reply;
import static com.zalnero.onetap.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.zalnero.onetap.AppTestSupport;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.view.dashboard.cards.CardDataEntity;
import com.zalnero.onetap.view.dashboard.cards.CardDataRepository;
import com.zalnero.onetap.view.dashboard.cards.cardpersistence.CardDataDao;
import com.zalnero.onetap.view.dashboard.cards.cardpersistence.CardDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class NetworkBoundResourceTest {
    private static final String CARDS = "/appapi/getCardListDetail";

    /** The first value of the given status that the resource delivers. */
    private static Resource<List<CardDataEntity>> first(LiveData<Resource<List<CardDataEntity>>> resource, Resource.Status status) {
        List<Resource<List<CardDataEntity>>> got = new ArrayList<>();
        resource.observeForever(got::add);
        // Earlier values, such as loading states, are passed over; only the latest value with the
        // wanted status ends the wait.
        waitUntil(() -> !got.isEmpty() && got.get(got.size() - 1).status == status);
        return got.get(got.size() - 1);
    }

    private static List<String> cardnos(List<CardDataEntity> cards) {
        List<String> numbers = new ArrayList<>();
        for (CardDataEntity card : cards) numbers.add(card.getCardno());
        return numbers;
    }

    @Test
    public void staleCardsAreReplacedAndAnErrorKeepsThemWithItsMessage() throws Exception {
        Context context = AppTestSupport.setUp();
        AppUtils.setLoginUser(TOKEN, context, "9876543210");
        // A ttl of 5 against a timestamp 301 seconds old: 301 is past 5 × 60 = 300, so the seeded
        // card counts as stale.
        AppUtils.setTTLforCards("5", context);
        CardDataEntity stale = new CardDataEntity();
        stale.setCardno("OLD1");
        stale.setTimestamp((int) (System.currentTimeMillis() / 1000) - 301);
        CardDataDao dao = CardDatabase.getInstance(context).getCardDataDao();
        // Room refuses queries on the main thread by default, so the seed is written on its own
        // thread and joined before the repository reads it.
        Thread write = new Thread(() -> {
            dao.deleteCardData();
            dao.insertCardData(Collections.singletonList(stale));
        });
        write.start();
        write.join();
        CardDataRepository repository = CardDataRepository.getInstance(context);

        // Ttl "0" makes these fresh cards expire at once, so the next getCardData fetches again.
        reply(CARDS, "{\"responseCode\":\"200\",\"ttl\":\"0\",\"carddata\":[{\"cardno\":\"NEW1\"},{\"cardno\":\"NEW2\"}]}");
        Resource<List<CardDataEntity>> fresh = first(repository.getCardData(context), Resource.Status.SUCCESS);
        assertEquals(Arrays.asList("NEW1", "NEW2"), cardnos(fresh.data));
        assertEquals(1, count(CARDS));

        AppTestSupport.replies.put(CARDS, new MockResponse().setResponseCode(503).setBody("Service down"));
        Resource<List<CardDataEntity>> failed = first(repository.getCardData(context), Resource.Status.ERROR);
        assertEquals("Service down", failed.message);
        // The error result still carries the cards stored by the first fetch.
        assertEquals(Arrays.asList("NEW1", "NEW2"), cardnos(failed.data));
        assertEquals(2, count(CARDS));
    }
}
