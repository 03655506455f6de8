/*
 * Supplies printer command data as an ordered list of byte chunks, chosen by a paper type value.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth;

import java.util.List;

public interface PrintDataMaker {

    List<byte[]> getPrintData(int type);
}
