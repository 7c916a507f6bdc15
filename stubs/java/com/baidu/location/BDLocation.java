// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): a location fix (none is made here).
package com.baidu.location;

public class BDLocation {
}
