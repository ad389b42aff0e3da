/*
 * Saves a filter for the services chat and a rent filter through FilterModel, then reads both back
 * through a freshly built FilterPreferencesHelper. Reading through a new helper means the checks
 * see stored preferences, not state held by the model. Each chat type keeps its own values:
 * nothing saved for SERVICES or RENT may show up under BARTER.
 */
package ru.fenvoto.zemzem.android.pub.v1.data;

import org.junit.Test;

import ru.fenvoto.zemzem.android.pub.v1.AppTestCase;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Period;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.models.FilterModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.FilterModel_Factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A filter is saved and read back under its chat type. */
public class FilterModelTest extends AppTestCase {

    @Test
    public void keepsEachChatTypesFilterApart() {
        // Builds the model with the generated factory method, over a helper bound to the test
        // application.
        FilterModel filterModel = FilterModel_Factory.newFilterModel(new FilterPreferencesHelper(app()));
        filterModel.saveBarterFilter("bikes", Period.TODAY, "Russia", "Kazan", TypeChat.SERVICES, TypeAd.SERVICES)
                .toBlocking().first();
        // Only SERVICES is flagged as set. RENT is saved below but never flagged, and
        // isFilterSet(RENT) is expected to be false, so saving alone does not set the flag.
        filterModel.setBarterFilter(true, TypeChat.SERVICES).toBlocking().first();
        // The rent filter takes the ad type as an int ordinal and empty strings for its last two
        // arguments.
        filterModel.saveRentFilter("flat", TypeAd.RENT_OFF.ordinal(), Period.THREE_DAYS, "", "").toBlocking().first();

        // a new helper reads what was saved
        FilterPreferencesHelper read = new FilterPreferencesHelper(app());
        assertTrue(read.isFilterSet(TypeChat.SERVICES));
        assertFalse(read.isFilterSet(TypeChat.BARTER));
        assertFalse(read.isFilterSet(TypeChat.RENT));
        assertEquals("bikes", read.getKeyWordData(TypeChat.SERVICES));
        // Types and periods are read back as ordinals, so they are compared through ordinal().
        assertEquals(TypeAd.SERVICES.ordinal(), read.getType(TypeChat.SERVICES));
        assertEquals(Period.TODAY.ordinal(), read.getCode(TypeChat.SERVICES));
        assertEquals("Kazan", read.getCity(TypeChat.SERVICES));
        assertEquals("flat", read.getKeyWordData(TypeChat.RENT));
        assertEquals(Period.THREE_DAYS.ordinal(), read.getCode(TypeChat.RENT));
        // A chat type that was never saved reads back as an empty keyword.
        assertEquals("", read.getKeyWordData(TypeChat.BARTER));
    }
}
