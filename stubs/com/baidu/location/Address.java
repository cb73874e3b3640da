/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written for this project: the address
 * parts of a location fix. LocationClient fills them from the Java system property
 * baidu.location.address (see LocationClient).
 */
package com.baidu.location;

public class Address {

    public String city;
    public String district;
    public String street;
    public String streetNumber;

    Address() {
    }
}
