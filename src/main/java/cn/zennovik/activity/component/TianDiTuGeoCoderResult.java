/*
 * Holds the reverse geocoder's answer as nested objects: a status, and a result whose address
 * component gives address, city and province.
 */
package cn.zennovik.activity.component;

/** Answer of the Tianditu reverse geocoder (type=geocode). */
public class TianDiTuGeoCoderResult {
    /**
     * Of the text fields here and in the nested classes, only status, address, city and province
     * have getters. msg, formatted_address, county and road cannot be read from outside.
     */
    private String status;
    private String msg;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String formatted_address;
        private AddressComponentBean addressComponent;

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }
    }

    public static class AddressComponentBean {
        private String address;
        private String city;
        private String province;
        private String county;
        private String road;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }
    }
}
