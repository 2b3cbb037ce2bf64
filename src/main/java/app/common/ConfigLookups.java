/*
 * Translates between small integer ids and fixed strings using static methods that keep no state.
 * Ids 1 to 12 give MIME content-type strings, ids 1 to 4 give status names, and device tag names
 * give ids 1 to 53. Each lookup is an independent switch or chain of equality checks, so callers
 * need no setup or call order, and a single-entry map builder sits alongside them. Unknown input
 * is handled differently per method: content types throw, status names fall back to a string, and
 * device tags throw with the rejected name.
 */
package app.common;

import java.util.HashMap;
import java.util.Objects;

/**
 * Lookup helpers that map config ids to names (content types, status names)
 * and device tag names to their ids.
 * 
 *		
 */
public final class ConfigLookups {

	/**
	 * Builds a raw mutable HashMap holding exactly the one key/value pair given; a null key or
	 * value is stored as is, since HashMap accepts nulls.
	 */
	public static HashMap newSingleEntryMap(String key, String value) {
		HashMap map = new HashMap<>();
		map.put(key, value);
		return map;
	}

	public static String contentType(int n) {
		switch (n) {
		case 1:
			return "application/atom+xml";
		case 2:
			return "application/x-www-form-urlencoded";
		case 3:
			return "application/json";
		case 4:
			return "application/octet-stream";
		case 5:
			return "application/svg+xml";
		case 6:
			return "application/xhtml+xml";
		case 7:
			return "application/xml";
		case 8:
			return "multipart/form-data";
		case 9:
			return "text/html";
		case 10:
			return "text/plain";
		case 11:
			return "text/xml";
		case 12:
			return "*/*";
		default:
			throw new NullPointerException();
		}
	}


	/**
	 * Maps an id from 1 to 4 to its status name, for example 2 gives "TRANSIENT_ERROR". Any other
	 * id returns the four-letter string "null", not a null reference, so callers never get a null
	 * back and must compare text to spot an unknown id.
	 */
	public static String statusName(int n) {
		switch (n) {
		case 1:
			return "OK";
		case 2:
			return "TRANSIENT_ERROR";
		case 3:
			return "FATAL_ERROR";
		case 4:
			return "INVALID_PAYLOAD";
		default:
			return "null";
		}
	}



	
	/**
	 * Returns the id of a device tag name by exact, case-sensitive comparison, numbering the 53
	 * names consecutively from 1 in the order checked; for example "UDID" gives 3 and
	 * "APP_VERSION_CODE" gives 53. Because equals matches whole strings, names that share a
	 * prefix, such as "DEVICE_TIME_ZONE" (20) and "DEVICE_TIME_ZONE_ABBREVIATION" (25), never
	 * collide, so the order of the checks does not change any result.
	 */
	public static int deviceTagId(String str) {
        // A null name fails here with NullPointerException before any comparison runs.
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("DEVICE_TYPE")) {
            return 1;
        }
        if (str.equals("DEVICETYPE")) {
            return 2;
        }
        if (str.equals("UDID")) {
            return 3;
        }
        if (str.equals("DEVICE_SYSTEM_NAME")) {
            return 4;
        }
        if (str.equals("DEVICE_VERSION")) {
            return 5;
        }
        if (str.equals("DEVICE_SYSTEM_VERSION")) {
            return 6;
        }
        if (str.equals("DEVICE_TOKEN")) {
            return 7;
        }
        if (str.equals("DEVICE_NAME")) {
            return 8;
        }
        if (str.equals("DEVICE_UUID")) {
            return 9;
        }
        if (str.equals("DEVICE_IMEI_NO")) {
            return 10;
        }
        if (str.equals("DEVICE_MANUFACTURE")) {
            return 11;
        }
        if (str.equals("MANUFACTURE")) {
            return 12;
        }
        if (str.equals("IPHONE_TYPE")) {
            return 13;
        }
        if (str.equals("BRAND")) {
            return 14;
        }
        if (str.equals("DEVICE_GPS")) {
            return 15;
        }
        if (str.equals("DEVICE_IS_GPS_ENABLED")) {
            return 16;
        }
        if (str.equals("CONTACT_ID")) {
            return 17;
        }
        if (str.equals("DEVICE_LANGUAGE")) {
            return 18;
        }
        if (str.equals("DEVICE_CURRENT_DATE_AND_TIME")) {
            return 19;
        }
        if (str.equals("DEVICE_TIME_ZONE")) {
            return 20;
        }
        if (str.equals("DEVICE_LOCAL_COUNTRY_CODE")) {
            return 21;
        }
        if (str.equals("DEVICE_CURRENT_YEAR")) {
            return 22;
        }
        if (str.equals("DEVICE_CURRENT_TIME")) {
            return 23;
        }
        if (str.equals("DEVICE_CURRENT_DATE")) {
            return 24;
        }
        if (str.equals("DEVICE_TIME_ZONE_ABBREVIATION")) {
            return 25;
        }
        if (str.equals("DEVICE_CURRENT_DATE_TIME")) {
            return 26;
        }
        if (str.equals("DEVICE_CURRENT_DATE_TIME_ZERO_GMT")) {
            return 27;
        }
        if (str.equals("DEVICE_HARDWARE_MODEL")) {
            return 28;
        }
        if (str.equals("DEVICE_NUMBER_OF_PROCESSORS")) {
            return 29;
        }
        if (str.equals("DEVICE_LOCALE")) {
            return 30;
        }
        if (str.equals("DEVICE_NETWORK")) {
            return 31;
        }
        if (str.equals("DEVICE_NETWORK_TYPE")) {
            return 32;
        }
        if (str.equals("DEVICE_IP_ADDRESS_IPV4")) {
            return 33;
        }
        if (str.equals("DEVICE_IP_ADDRESS_IPV6")) {
            return 34;
        }
        if (str.equals("DEVICE_MAC_ADDRESS")) {
            return 35;
        }
        if (str.equals("DEVICE_TOTAL_CPU_USAGE")) {
            return 36;
        }
        if (str.equals("DEVICE_TOTAL_MEMORY")) {
            return 37;
        }
        if (str.equals("DEVICE_FREE_MEMORY")) {
            return 38;
        }
        if (str.equals("DEVICE_USED_MEMORY")) {
            return 39;
        }
        if (str.equals("DEVICE_TOTAL_CPU_USAGE_USER")) {
            return 40;
        }
        if (str.equals("DEVICE_TOTAL_CPU_USAGE_SYSTEM")) {
            return 41;
        }
        if (str.equals("DEVICE_TOTAL_CPU_IDLE")) {
            return 42;
        }
        if (str.equals("DEVICE_IN_INCH")) {
            return 43;
        }
        if (str.equals("DEVICE_BATTERY_STATE")) {
            return 44;
        }
        if (str.equals("DEVICE_MODEL")) {
            return 45;
        }
        if (str.equals("DEVICE_LOCALIZED_MODEL")) {
            return 46;
        }
        if (str.equals("DEVICE_IP_ADDRESS")) {
            return 47;
        }
        if (str.equals("DEVICE_BATTERY_LEVEL")) {
            return 48;
        }
        if (str.equals("IS_AUDIO_PLAYING")) {
            return 49;
        }
        if (str.equals("AUDIO_TRACK_TOTAL_DURATION")) {
            return 50;
        }
        if (str.equals("AUDIO_TRACK_CURRENT_POSITION")) {
            return 51;
        }
        if (str.equals("APP_VERSION")) {
            return 52;
        }
        if (str.equals("APP_VERSION_CODE")) {
            return 53;
        }
        // Any unmatched name, including an empty or lowercase one, ends here with an
        // IllegalArgumentException whose message ends with the rejected name.
        throw new IllegalArgumentException("No enum constant com.renmetra.lib.utils.common.ConfigTags.Device.".concat(str));
    }
}
