// Stand-in for Acp's AcpListener: told whether all requested permissions were granted.
package com.runtimepermission.acp;

import java.util.List;

public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
