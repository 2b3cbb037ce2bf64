/*
 * Runs geocoding requests one intent at a time on an IntentService worker thread and reports each
 * outcome through a ResultReceiver passed as address_receiver. The conversion extra picks the
 * mode. A value of 0 turns latitude/longitude strings into a formatted address plus city, state,
 * postal code and country, and -1 does nothing. Any other value geocodes address text, either a
 * source/destination pair into two coordinates or a single geo_data string into one. Replies carry
 * code 1 when a lookup found something and 0 otherwise, and the bundle's coordinate keys depend on
 * whether a source or destination address was sent.
 */
package com.teldavo.geocoderutils;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *This class converts Latitude,longitude to Address and vice-versa
 */
public class GeoCoderService extends IntentService {

    /**
     * These fields persist on the service instance between intents. Only country, state, city and
     * postalCode are reset at the start of each intent, so coordinates and address in a reply can
     * carry values from an earlier request when this one finds nothing.
     */
    public ResultReceiver resultReceiver;
    public double searchLat, searchLon, srcLat, srcLon, destLat, destLon;
    public int conversion;
    public String latitudeText = "0.0", longitudeText = "0.0", address = "";
    public String country = "", state = "", city = "", postalCode = "";

    public GeoCoderService() {
        super("FetchAddressIntentService");

    }

    @Override
    public final void onHandleIntent(Intent intent) {

        resultReceiver = intent.getParcelableExtra("address_receiver");
        // A missing conversion extra defaults to -1, which skips geocoding but still replies with
        // result code 0.
        conversion = intent.getIntExtra("conversion", -1);
        country = "";
        state = "";
        city = "";
        postalCode = "";
        Geocoder geocoder = new Geocoder(this);

        int resultCode = 0;

        try {
            switch (conversion) {
                case -1:
                    break;
                case 0:
                    // latitude and longitude to address
                    latitudeText = intent.getStringExtra("latitude");
                    longitudeText = intent.getStringExtra("longitude");
                    // parseDouble throws on a missing or non-numeric string; the catch below then
                    // reports result code 0.
                    searchLat = Double.parseDouble(latitudeText);
                    searchLon = Double.parseDouble(longitudeText);

                    // Captures a trailing run of three or more digits after whitespace as the
                    // postal code; for example "Some Town 12345" gives group 2 = "12345".
                    Pattern zipCode = Pattern.compile("^(.*\\s)(\\d{3,})$");
                    // Only the first match is requested; an empty list leaves resultCode at 0 and
                    // address unchanged.
                    List addressList = geocoder.getFromLocation(searchLat, searchLon, 1);
                    if (addressList != null && addressList.size() != 0) {
                        Address add = (Address) addressList.get(0);
                        StringBuilder strReturnedAddress = new StringBuilder();
                        if (add.getSubThoroughfare() != null) {
                            // street number
                            strReturnedAddress.append(add.getSubThoroughfare()).append(", ");
                        }
                        if (add.getThoroughfare() != null) {
                            // street name
                            strReturnedAddress.append(add.getThoroughfare()).append(", ");
                        }
                        if (add.getPremises() != null) {
                            // building no
                            strReturnedAddress.append(add.getPremises()).append(", ");
                        }
                        if (add.getSubLocality() != null) {
                            // less area
                            strReturnedAddress.append(add.getSubLocality()).append(", ");
                        }

                        if (add.getLocality() != null) {
                            strReturnedAddress.append(add.getLocality()).append(", ");
                        }
                        if (add.getSubAdminArea() != null) {
                            //city
                            strReturnedAddress.append(add.getSubAdminArea()).append(", ");
                            city = add.getSubAdminArea();
                        }
                        // city was reset to empty above, so this runs only when no sub-admin area
                        // was found; locality is tried next, then the first address line.
                        if (city == null || city.equalsIgnoreCase("")) {
                            if (add.getLocality() != null && !add.getLocality().equalsIgnoreCase("")) {
                                city = add.getLocality();
                                strReturnedAddress.append(city).append(", ");
                            } else if (add.getAddressLine(0) != null && !add.getAddressLine(0).equalsIgnoreCase("")) {
                                city = add.getAddressLine(0);
                                strReturnedAddress.append(city).append(", ");
                            } else {
                                strReturnedAddress.append(city).append(", ");
                            }
                        }
                        if (add.getAdminArea() != null) {
                            strReturnedAddress.append(add.getAdminArea()).append(", ");
                            state = add.getAdminArea();
                        }

                        if (add.getPostalCode() != null) {
                            postalCode = add.getPostalCode();
                            strReturnedAddress.append(postalCode).append(", ");
                        } else if (add.getMaxAddressLineIndex() >= 1) {
                            String addressCode = add.getAddressLine(add.getMaxAddressLineIndex() - 1);
                            final Matcher pinCode = zipCode.matcher(addressCode);
                            if (pinCode.find()) {
                                postalCode = pinCode.group(2);
                                strReturnedAddress.append(postalCode).append(", ");
                            }

                        }
                        if (add.getCountryName() != null) {
                            strReturnedAddress.append(add.getCountryName()).append(", ");
                            country = add.getCountryName();
                        }

                        // Every part ends with ", ", so this removes the comma before the final
                        // space: "12, Main St, " becomes "12, Main St ".
                        if (strReturnedAddress.length() >= 2) {
                            strReturnedAddress.deleteCharAt(strReturnedAddress.length() - 2);
                        }
                        resultCode = 1;
                        address = strReturnedAddress.toString();
                    }
                    break;

                default:
                    // Source and destination are geocoded independently; resultCode becomes 1 if
                    // either is found, and the other pair keeps its previous value.
                    if (intent.hasExtra("geo_data_src_address") || intent.hasExtra("geo_data_dest_address")) {
                        String searchAddressSrc = intent.getStringExtra("geo_data_src_address");
                        String searchAddressDest = intent.getStringExtra("geo_data_dest_address");
                        if (!TextUtils.isEmpty(searchAddressSrc)) {
                            List<Address> addrList = geocoder.getFromLocationName(searchAddressSrc, 1);
                            if (addrList != null && addrList.size() != 0) {
                                Address addr1 = addrList.get(0);
                                if (addr1 != null) {
                                    srcLat = addr1.getLatitude();
                                    srcLon = addr1.getLongitude();
                                    resultCode = 1;
                                }

                            }
                        }
                        if (!TextUtils.isEmpty(searchAddressDest)) {
                            List addressListDest = geocoder.getFromLocationName(searchAddressDest, 1);
                            if (addressListDest != null && addressListDest.size() != 0) {
                                Address location = (Address) addressListDest.get(0);
                                if (location != null) {
                                    destLat = location.getLatitude();
                                    destLon = location.getLongitude();
                                    resultCode = 1;
                                }

                            }
                        }
                    } else {
                        // The query text itself is returned as search_address, while the first
                        // match supplies the coordinates.
                        address = intent.getStringExtra("geo_data");
                        List addressListDef = geocoder.getFromLocationName(address, 1);
                        if (addressListDef != null && addressListDef.size() != 0) {
                            Address locationDef = (Address) addressListDef.get(0);
                            searchLat = locationDef.getLatitude();
                            searchLon = locationDef.getLongitude();

                            latitudeText = searchLat + "";
                            longitudeText = searchLon + "";
                            resultCode = 1;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // Geocoder throws IOException when its service or the network is unavailable, and
            // IllegalArgumentException for out-of-range coordinates; every failure is reported as
            // code 0 with whatever fields were set before it.
            e.printStackTrace();
            resultCode = 0;
        }
        Bundle bundle = new Bundle();
        // Repeats the default branch's check: a source or destination request gets two [lat, lon]
        // arrays, and every other request gets single search_location_lat/lon values.
        if (intent.hasExtra("geo_data_src_address") || intent.hasExtra("geo_data_dest_address")) {
            bundle.putDoubleArray("geo_data_src_address", new double[]{srcLat, srcLon});
            bundle.putDoubleArray("geo_data_dest_address", new double[]{destLat, destLon});
        } else {
            bundle.putDouble("search_location_lat", searchLat);
            bundle.putDouble("search_location_lon", searchLon);
        }
        bundle.putString("search_address", address);
        bundle.putString("search_location_country", country);
        bundle.putString("search_location_state", state);
        bundle.putString("search_location_city", city);
        bundle.putString("search_postal_code", postalCode);
        // Without a receiver the result is computed and then dropped.
        if (resultReceiver != null) {
            resultReceiver.send(resultCode, bundle);
        }
    }
}
