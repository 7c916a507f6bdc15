// Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map): a camera move for a map that draws nothing.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
