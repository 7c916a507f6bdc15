// Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map): how an overlay would look.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
