/*
 * Read-only nested mirror of the geocoder JSON: a status at the top, then result.addressComponent
 * with the province and city strings.
 */
package com.jalvelia.say.model.payentity;

/**
 * The reverse geocoder's answer: status "OK" and the province and city of the location.
 */
public class GPSCity {

    private String status;
    /**
     * Null when the answer has no result object, so reaching the city means checking result and
     * then addressComponent for null before reading.
     */
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private AddressComponent addressComponent;

        public AddressComponent getAddressComponent() {
            return addressComponent;
        }
    }

    public static class AddressComponent {
        private String province;
        private String city;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
