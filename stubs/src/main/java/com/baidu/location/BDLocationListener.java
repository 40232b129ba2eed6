// Stand-in for the location SDK's listener, written from the app's callers.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
