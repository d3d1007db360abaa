/*
 * Checks that GeoResult reads JSON keys that differ from its field names ("name" fills address,
 * "address" fills locationDetail), writes the same keys back in the same order, and keeps every
 * field, including the error code and info, through a Parcel round trip. It also checks the
 * defaults when most keys are missing.
 */
package cn.melsania.framework.api.location;

import static org.junit.Assert.*;

import android.os.Parcel;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoResultTest {
    static final String JSON = "{\"name\":\"Tower\",\"lat\":31.5,\"lng\":121.25,\"province\":\"P\","
            + "\"city\":\"C\",\"city_code\":\"021\",\"ad_name\":\"D\",\"ad_code\":\"310101\","
            + "\"country\":\"CN\",\"address\":\"1 Road\",\"poiId\":\"B1\",\"show\":0}";

    @Test
    public void gsonUsesAnnotatedKeysAndParcelKeepsEveryField() {
        GeoResult geo = new Gson().fromJson(JSON, GeoResult.class);
        assertEquals("Tower", geo.address);
        assertEquals("1 Road", geo.locationDetail);
        assertEquals(121.25, geo.longitude, 0);
        assertFalse(geo.isEmpty());
        // The closing brace is dropped so the check passes when toJson adds fields after "show".
        // It still requires every input key, value and their order to come back unchanged, up to
        // and including "show":0.
        String prefix = JSON.substring(0, JSON.length() - 1);
        assertTrue(new Gson().toJson(geo).startsWith(prefix));
        // These are set only after the JSON checks, so the parcel has to carry fields that the
        // JSON never held.
        geo.errorCode = 3;
        geo.errorInfo = "e";
        Parcel p = Parcel.obtain();
        geo.writeToParcel(p, 0);
        p.setDataPosition(0);
        GeoResult back = GeoResult.CREATOR.createFromParcel(p);
        assertTrue(new Gson().toJson(back).startsWith(prefix));
        assertEquals(3, back.errorCode);
        assertEquals("e", back.errorInfo);
        assertEquals(2, GeoResult.CREATOR.newArray(2).length);
    }

    @Test
    public void showDefaultsToOneAndEmptyMeansNoName() {
        // The JSON has no "show" and no "name", so the test expects show to default to 1 and
        // isEmpty to be true.
        GeoResult geo = new Gson().fromJson("{\"lat\":1}", GeoResult.class);
        assertEquals(1, geo.show);
        assertTrue(geo.isEmpty());
    }
}
