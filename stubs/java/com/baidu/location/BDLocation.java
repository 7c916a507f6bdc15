// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): a location fix. The app starts no Baidu
// location client (its own LocationClient asks Android's LocationManager), so none is ever made.
package com.baidu.location;

public class BDLocation {
}
