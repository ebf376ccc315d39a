/* Stand-in for the Baidu location SDK, which no registry serves: reports a position taken from a
 * setting (system property "citybus.location" = "lat,lng", or the environment variable
 * CITYBUS_LOCATION; by default a point inside the sample city of the backend stand-in), with an address
 * computed from the sample data, through the app's listeners. Only the members that the app calls. */
package com.baidu.location;

public class Address {
    public final String country;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String streetNumber;
    public final String address;

    Address(String province, String city, String district, String street, String streetNumber) {
        this.country = "中国";
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.address = country + province + city + district + street + streetNumber;
    }
}
