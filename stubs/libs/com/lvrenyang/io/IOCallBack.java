// Stand-in for the lvrenyang printer SDK's IOCallBack: told when the printer link opens, fails to open or closes.
package com.lvrenyang.io;

public interface IOCallBack {

    void OnOpen();

    void OnOpenFailed();

    void OnClose();
}
