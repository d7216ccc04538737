// Stand-in for the Baidu map SDK's GeoCoder, written for this app; not the library itself.
package com.baidu.mapapi.search.geocode;

/**
 * Address/coordinate lookup. The app only declares a field of this type and calls nothing on it;
 * the map service is not available to this app.
 */
public class GeoCoder {
}
