/*
 * Exercises AdModel against the replacement server's Store. Each test seeds groups and ads
 * straight into the store, then calls the model's Rx observables and blocks on them with
 * toBlocking().single() to read one result. The first test checks that search and searchBarter
 * filter by keyword and by creation date. The second checks paging order, the mapping of store
 * fields onto the Ad entity, the total count, and the error for an unknown id.
 */
package ru.fenvoto.zemzem.android.pub.v1.data;

import org.junit.Test;

import java.util.List;

import replacementserver.Store;
import ru.fenvoto.zemzem.android.pub.v1.AppTestCase;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Barter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.PageAds;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NotFoundException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** AdModel's requests as the chats make them. */
public class AdModelTest extends AppTestCase {

    /**
     * This is in seconds because dateFrom is built from currentTimeMillis() / 1000, while Store
     * ads keep createdAt in milliseconds.
     */
    private static final long THREE_DAYS_SECONDS = 3 * 24 * 3600;

    @Test
    public void searchAsksTheGroupsAdsFromTheDate() {
        Store.Group group = newGroup("Fruit", 0);
        Store.Ad recent = newAd(group, admin(), 1, "Red apples");
        Store.Ad old = newAd(group, admin(), 1, "Green apples");
        // Backdates this ad by five days in milliseconds (5 * 24 * 3600 * 1000L = 432,000,000).
        // The L suffix keeps the product in long. Five days is outside the three-day window, so
        // this ad must not match.
        old.createdAt = System.currentTimeMillis() - 5 * 24 * 3600 * 1000L;
        // This ad is recent but lacks "apples", so it checks the keyword filter rather than the
        // date.
        newAd(group, admin(), 1, "Pears");
        long dateFrom = System.currentTimeMillis() / 1000 - THREE_DAYS_SECONDS;

        AdModel adModel = new AdModel(restService());
        PageAds page = adModel.search(1, "apples", dateFrom, group.id).toBlocking().single();
        // A total of 1 is expected: "Red apples" passes both filters, "Green apples" fails the
        // date and "Pears" fails the keyword.
        assertEquals(1, page.getTotalCount());
        assertEquals(recent.id, page.getAds().get(0).getId());

        // The same query through searchBarter yields Barter entities and must find the same single
        // ad.
        List<Barter> barters = adModel.searchBarter(1, "apples", dateFrom, group.id).toBlocking().single().getAds();
        assertEquals(1, barters.size());
        assertEquals(recent.id, barters.get(0).getId());
    }

    @Test
    public void pagesAdsNewestFirstAndMapsThem() {
        Store.Group group = newGroup("Fruit", 0);
        // Creates twelve ads and sets warning only on the last one, so only the newest row carries
        // the flag.
        for (int i = 1; i <= 12; i++) newAd(group, admin(), 0, "Ad " + i).warning = i == 12;
        AdModel adModel = new AdModel(restService());

        PageAds first = adModel.getAds(1, group.id).toBlocking().single();
        assertEquals(12, first.getTotalCount());
        // The first page holds 10 of the 12 ads, and page 2 holds the remaining 2, as asserted
        // below.
        assertEquals(10, first.getAds().size());
        Ad newest = first.getAds().get(0);
        // The ad created last is expected first.
        assertEquals("Ad 12", newest.getTitle());
        assertTrue(newest.getHasWarning());
        assertEquals(group.id, newest.getGroupId());
        assertEquals(admin().name, newest.getUser().getName());
        assertEquals(2, adModel.getAds(2, group.id).toBlocking().single().getAds().size());
        assertEquals(12, (int) adModel.getTotalCount(group.id).toBlocking().single());

        // An id that is absent from the store must fail with NotFoundException; error() also
        // accepts it wrapped once.
        SignInTest.error(adModel.getAdById(9999, group.id), NotFoundException.class);
    }
}
