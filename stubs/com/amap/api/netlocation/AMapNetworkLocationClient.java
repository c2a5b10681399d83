// Stand-in for the AMap network location SDK's AMapNetworkLocationClient (not in the served
// com.amap.api:location jar): the chat's location bubble only checks that this class is present.
package com.amap.api.netlocation;

public class AMapNetworkLocationClient {
}
